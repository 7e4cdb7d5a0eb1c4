package app.main.handlers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import app.config.ImageUtils;

import com.google.firebase.database.FirebaseDatabase;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

import gun0912.tedimagepicker.util.TedImagePickerContentProvider;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import sk.melroza.App;
import sk.melroza.MainActivity;
import sk.melroza.R;
import sk.melroza.ui.main.MainFragment;

/** Shared set-up of the main-screen tests: the main screen, and commands fed to its WebView client as the page sends them. */
public final class MainScreen {
    private MainScreen() {
    }

    static WebView webView(MainFragment fragment) {
        return fragment.requireView().findViewById(R.id.wvMain);
    }

    /** The page navigates to url; the answers the main thread posts are then run. */
    public static boolean command(MainFragment fragment, String url) {
        WebView webView = webView(fragment);
        // true means the client handled the url itself and the WebView does not load it.
        boolean handled = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        // Runs the answers the handler posted to the main looper before the caller checks them.
        idle();
        return handled;
    }

    public static String lastUrl(MainFragment fragment) {
        return shadowOf(webView(fragment)).getLastLoadedUrl();
    }

    /** MainActivity, then MainFragment reached through its NavController (in place of the splash). */
    public static MainFragment startMain(Intent intent) {
        ImageUtils.rootSearchPaths = new String[0];
        System.clearProperty(FirebaseDatabase.CONFIG_FILE_PROPERTY);
        // the host installs the libraries' manifest providers, which hand TedPermission and TedImagePicker their context
        // FileProvider keeps the first run's roots; each test has its own storage folders
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        new TedPermissionProvider().attachInfo(RuntimeEnvironment.getApplication(), new ProviderInfo());
        new TedImagePickerContentProvider().attachInfo(RuntimeEnvironment.getApplication(), new ProviderInfo());
        // intent may be null; setup() takes the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // Popping splashFragment inclusively removes the splash from the back stack, so back from
        // the main screen does not return to it.
        host.getNavController().navigate(R.id.mainFragment, null,
                new NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build());
        idle();
        // Read only after idle(), so the navigation to the main fragment has run.
        return (MainFragment) App.fragment;
    }

    public static void idle() {
        // Runs every task already due on the main looper; tasks posted with a later time stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user grants the permissions; TedPermission's own screen, if it was opened (nothing granted yet), then reports it. */
    public static void grant(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permissions);
        // peek does not consume the intent, so a test's own started() still sees it when it is not
        // the permission screen.
        Intent asked = shadowOf(app).peekNextStartedActivity();
        if (asked != null && asked.getComponent().getClassName().equals(TedPermissionActivity.class.getName())) {
            // The permission screen is built from the same intent. Its check now finds the
            // permissions granted and reports back.
            Robolectric.buildActivity(TedPermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        }
        idle();
    }

    /** The page gets its answer: waits for a JavaScript call other than before (an upload answers from another thread). */
    public static String awaitUrl(MainFragment fragment, String before) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s. If nothing new arrives, the unchanged url is
        // returned. Each round runs idle() so an answer posted from another thread can reach the
        // page.
        for (int i = 0; i < 100 && before.equals(lastUrl(fragment)); i++) {
            Thread.sleep(50);
            idle();
        }
        return lastUrl(fragment);
    }
}
