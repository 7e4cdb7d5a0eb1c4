/*
 * Turns a finished Firebase instance-ID task into a JavaScript call on the page shown by the web
 * view client's main fragment. The call text is built twice with the same parts. The
 * "javascript!!:" copy goes only to the debug log. The "javascript:" copy is what the fragment's
 * loadUrl runs.
 */
package app.main.handlers;

import android.os.Build;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import app.config.ImageUtils;
import app.dto.DtoCheckUpdate;

import sk.melroza.ui.main.MainFragment;

import timber.log.Timber;

/**
 * On getting the push token, calls the page's JS function named by pushTokenFunction. It passes the
 * token, the OS level, the device model, the remote aos version and the fixed "1.2.2".
 */
public final class FcmTokenCompleteListener implements OnCompleteListener<InstanceIdResult> {
    public final CarpetWebViewClient webViewClient;

    public FcmTokenCompleteListener(CarpetWebViewClient carpetWebViewClient) {
        this.webViewClient = carpetWebViewClient;
    }

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        // A null task skips all of this, reaches the h.f call and then throws a
        // NullPointerException through throw null.
        if (task != null) {
            String appVersion = null;
            // A failed task is only logged as a warning, and the page is never called.
            if (!task.isSuccessful()) {
                Timber.w("getInstanceId failed: " + task.getException());
                return;
            }
            InstanceIdResult result = task.getResult();
            // A null result leaves token null, which StringBuilder appends as the text "null".
            String token = result != null ? result.getToken() : null;
            StringBuilder sb = new StringBuilder();
            sb.append("javascript!!:");
            sb.append(this.webViewClient.mainFragment.pushTokenFunction);
            sb.append("('");
            sb.append(token);
            sb.append("', 'AOS");
            sb.append(Build.VERSION.SDK_INT);
            sb.append("', '");
            sb.append(Build.MODEL);
            sb.append("', '");
            ImageUtils imageUtils = ImageUtils.instance;
            DtoCheckUpdate dtoCheckUpdate = ImageUtils.state;
            sb.append(dtoCheckUpdate != null ? dtoCheckUpdate.aosVer : null);
            sb.append("', '1.2.2')");
            Timber.d(sb.toString());
            MainFragment mainFragment = this.webViewClient.mainFragment;
            StringBuilder sb2 = new StringBuilder();
            // Example: token "abc", SDK 29, model "Pixel 4", aosVer "2.0" and a function name "fn"
            // give javascript:fn('abc', 'AOS29', 'Pixel 4', '2.0', '1.2.2'). While
            // ImageUtils.state is still null, the fourth argument is 'null'.
            sb2.append("javascript:");
            sb2.append(this.webViewClient.mainFragment.pushTokenFunction);
            sb2.append("('");
            sb2.append(token);
            sb2.append("', 'AOS");
            sb2.append(Build.VERSION.SDK_INT);
            sb2.append("', '");
            sb2.append(Build.MODEL);
            sb2.append("', '");
            ImageUtils imageUtils2 = ImageUtils.instance;
            DtoCheckUpdate dtoCheckUpdate2 = ImageUtils.state;
            if (dtoCheckUpdate2 != null) {
                appVersion = dtoCheckUpdate2.aosVer;
            }
            sb2.append(appVersion);
            sb2.append("', '1.2.2')");
            mainFragment.loadUrl(sb2.toString());
            return;
        }
        i0.p.c.h.f("task");
        throw null;
    }
}
