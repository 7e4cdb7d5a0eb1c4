/*
 * Runs MainActivity through its splash checks. Each test writes a JSON config to a temporary file
 * named by the FirebaseDatabase.CONFIG_FILE_PROPERTY system property, signs the package with a
 * fixed certificate and points root detection at an empty temporary folder, then flips one input:
 * an su file, no active network, a wrong hashKey, an enabled status, a newer aos_ver or an enabled
 * notice. The shown dialog and the nav controller's current destination give the outcome; a status
 * dialog comes before an update or notice, and a declined optional update leads on to the notice.
 */
package sk.melroza.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.config.ImageUtils;

import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import sk.melroza.MainActivity;
import sk.melroza.R;

@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {
    /**
     * Bytes the fake signature is built from; they only need to hash the same way in the app and
     * in certificateHash.
     */
    private static final byte[] CERTIFICATE = {48, -126, 1, 10, 2, 3, 5, 8};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File rootFolder;
    private Context context;

    /** Signs the package the way an installed build is signed, and points the root check at an empty folder. */
    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        rootFolder = folder.newFolder("bin");
        // rootSearchPaths is a static field, so each test replaces it with its own fresh folder;
        // only a test that creates su there looks rooted.
        ImageUtils.rootSearchPaths = new String[]{rootFolder.getPath()};
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(signingInfo).setSignatures(new Signature[]{new Signature(CERTIFICATE)});
        // getInternalMutablePackageInfo changes the package manager's own record, so the app sees
        // this signingInfo when it reads its signatures.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signingInfo = signingInfo;
    }

    /**
     * Formats the SHA-1 of CERTIFICATE as uppercase two-digit hex bytes joined by colons, the same
     * form the hashKey values in these tests use.
     */
    private static String certificateHash() throws Exception {
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(CERTIFICATE)) {
            hash.append(hash.length() == 0 ? "" : ":").append(String.format("%02X", b));
        }
        return hash.toString();
    }

    /**
     * Only hashKey, the two enabled flags, aos_ver and immediate vary; titles, bodies and the
     * store URL are fixed so tests can match dialog text and the opened link.
     */
    private static String config(String hashKey, boolean status, String aosVer, boolean immediate, boolean notice) {
        return "{\"CheckAPI\":{"
                + "\"CheckNotice\":{\"enabled\":" + notice + ",\"title\":\"notice title\",\"body\":\"notice body\"},"
                + "\"CheckStatus\":{\"enabled\":" + status + ",\"title\":\"status title\",\"body\":\"status body\"},"
                + "\"CheckUpdate\":{\"aos_ver\":\"" + aosVer + "\",\"ios_ver\":\"1.0.0\",\"title\":\"update title\","
                + "\"body\":\"update body\",\"immediate\":" + immediate + ",\"url\":\"market://details?id=sk.melroza\"}},"
                + "\"hashKey\":\"" + hashKey + "\"}";
    }

    private MainActivity start(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The property must be set before the activity is built, because the checks start while it
        // is being set up.
        System.setProperty(FirebaseDatabase.CONFIG_FILE_PROPERTY, file.getPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets posted checks, dialogs and navigation run before the test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The destination stays splashFragment while a check blocks and becomes mainFragment once
     * every check passes.
     */
    private static int destination(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        return host.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void rootedDeviceShowsTheRootDialogAndCloses() throws Exception {
        // An su file in the searched folder is what makes the device look rooted.
        assertTrue(new File(rootFolder, "su").createNewFile());
        MainActivity activity = start(config(certificateHash(), false, "1.2.2", false, false));
        AlertDialog dialog = dialog();
        assertEquals(context.getString(R.string.root), shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineShowsRetryAndCloseAndRetryRunsTheCheck() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network reads as offline; the saved NetworkInfo is put back before retry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity closed = start(config(certificateHash(), false, "1.2.2", false, false));
        // Offline shows the include layout with retry and close buttons in place of the intro
        // image.
        assertEquals(View.VISIBLE, closed.findViewById(R.id.include).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.ivIntro).getVisibility());
        closed.findViewById(R.id.btnClose).performClick();
        assertTrue(closed.isFinishing());

        // The connectivity shadow belongs to the application, so this second start is still
        // offline and stays on splash; restoring the network and pressing retry reruns the checks
        // and reaches main.
        MainActivity retried = start(config(certificateHash(), false, "1.2.2", false, false));
        assertEquals(R.id.splashFragment, destination(retried));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        retried.findViewById(R.id.btnRetry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.mainFragment, destination(retried));
    }

    @Test
    public void signingKeyMismatchShowsHashErrorAndCloses() throws Exception {
        // A well-formed hash that differs from the package's own fails the check; the activity
        // finishes without leaving splash.
        MainActivity activity = start(config("00:11:22:33:44:55:66:77:88:99:AA:BB:CC:DD:EE:FF:00:11:22:33", false, "1.2.2", false, false));
        AlertDialog dialog = dialog();
        assertEquals(context.getString(R.string.hash_error), shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(R.id.splashFragment, destination(activity));
    }

    @Test
    public void serviceStatusShowsItsDialogAndCloses() throws Exception {
        // Every flag is on and aos_ver is high, yet the status dialog shows first, and confirming
        // it closes the app.
        MainActivity activity = start(config(certificateHash(), true, "9.9.9", true, true));
        AlertDialog dialog = dialog();
        assertEquals("status body", shadowOf(dialog).getMessage().toString());
        assertEquals("확인", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void immediateUpdateOpensTheStoreAndCloses() throws Exception {
        // 1.2.3 triggers the update dialog while 1.2.2 in the other tests does not; immediate
        // hides the negative button, and confirming opens the store URL and finishes.
        MainActivity activity = start(config(certificateHash(), false, "1.2.3", true, false));
        AlertDialog dialog = dialog();
        assertEquals("update body", shadowOf(dialog).getMessage().toString());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=sk.melroza", opened.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTwoDigitVersionPartIsANewerVersion() throws Exception {
        // 1.2.10 must count as newer, which requires each version part to be compared as a number,
        // since comparing text would put 10 before 2.
        start(config(certificateHash(), false, "1.2.10", false, false));
        assertEquals("update body", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void laterGoesOnToTheNoticeAndConfirmGoesToTheMainScreen() throws Exception {
        MainActivity activity = start(config(certificateHash(), false, "1.2.3", false, true));
        AlertDialog update = dialog();
        // Without immediate the update dialog offers a later button; declining moves on to the
        // notice, and confirming the notice navigates to main without finishing.
        assertEquals(context.getString(R.string.later), update.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(update, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog notice = dialog();
        assertEquals("notice body", shadowOf(notice).getMessage().toString());
        click(notice, DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());
        assertEquals(R.id.mainFragment, destination(activity));
    }

    @Test
    public void nothingBlockingGoesToTheMainScreen() throws Exception {
        MainActivity activity = start(config(certificateHash(), false, "1.2.2", false, false));
        // With no check triggered no dialog is created at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(R.id.mainFragment, destination(activity));
    }
}
