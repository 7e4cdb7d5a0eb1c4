package app.main.handlers;

import static app.main.handlers.MainScreen.command;
import static app.main.handlers.MainScreen.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sk.melroza.R;
import sk.melroza.ui.main.MainFragment;

/** carpet://reqPushToken: the token service's answer goes to the page's function, its failure to a toast. */
@RunWith(RobolectricTestRunner.class)
public class FcmTokenCompleteListenerTest {
    @After
    public void tearDown() {
        System.clearProperty("firebase.iid.error");
    }

    @Test
    public void reqPushTokenCallsPageFunctionWithToken() {
        MainFragment fragment = MainScreen.startMain(null);
        assertTrue(command(fragment, "carpet://reqPushToken?resName=setPushToken"));
        String url = lastUrl(fragment);
        // The call carries a non-empty token, AOS followed by the SDK level, the device model, a
        // fourth value that may be empty, and 1.2.2, each as a quoted argument.
        assertTrue(url, url.matches("javascript:setPushToken\\('[^']+', 'AOS" + Build.VERSION.SDK_INT + "', '"
                + Build.MODEL + "', '[^']*', '1\\.2\\.2'\\)"));
    }

    @Test
    public void tokenFailureShowsPlayStoreToastOnlyWhenServiceIsMissing() {
        MainFragment fragment = MainScreen.startMain(null);
        String before = lastUrl(fragment);
        System.setProperty("firebase.iid.error", "TOO_MANY_REGISTRATIONS");
        command(fragment, "carpet://reqPushToken?resName=setPushToken");
        // TOO_MANY_REGISTRATIONS fails silently, with no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        System.setProperty("firebase.iid.error", "SERVICE_NOT_AVAILABLE");
        command(fragment, "carpet://reqPushToken?resName=setPushToken");
        assertEquals(fragment.getString(R.string.run_googleplay_store), ShadowToast.getTextOfLatestToast());
        assertEquals(before, lastUrl(fragment));
    }
}
