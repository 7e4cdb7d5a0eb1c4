package sk.melroza.ui.imageview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

/** Shared set-up of the image viewer tests: start a screen, answer the storage permission, finish a download. */
final class Viewers {
    private Viewers() {
    }

    /**
     * extras are name/value pairs. An Integer value goes in as an int extra and anything else is
     * cast to String. An odd count throws on the missing value.
     */
    static <T extends Activity> T start(Class<T> type, Object... extras) {
        // The host creates the manifest's providers at process start; TedPermission reads its context there.
        Robolectric.setupContentProvider(TedPermissionProvider.class, "sk.melroza.tedpermissionprovider");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        // Runs posted work, such as image loads and pager moves, before the test looks.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user grants storage; TedPermission's own screen then reports it. */
    static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        // The intent TedPermission started for its own screen. Built after the grant, that screen
        // reports success to the waiting listener.
        Intent asked = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(TedPermissionActivity.class, asked).setup();
        idle();
    }

    static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The host reports the download as complete. */
    static void complete(long id) {
        // Stands in for the system's completion notice. It carries the queued id so the receiver
        // matches it.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }
}
