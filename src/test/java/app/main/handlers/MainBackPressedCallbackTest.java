/*
 * Checks the main screen's back handling through the activity's back dispatcher. While a layer id
 * is set, on a page other than the start URL, or before any page has loaded, back is passed to the
 * page as bridge.back(). On the start page the first press shows a warning toast. A second press
 * within 2 s of the previous one finishes the activity and kills the process. The fragment's
 * lastActionTime field records the previous press, so a test can move it back to fall outside that
 * window.
 */
package app.main.handlers;

import static app.main.handlers.MainScreen.command;
import static app.main.handlers.MainScreen.idle;
import static app.main.handlers.MainScreen.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import sk.melroza.ui.main.MainFragment;

/** Back: an open layer and other pages go back in the page; on the home page a second press within 2 s exits. */
@RunWith(RobolectricTestRunner.class)
public class MainBackPressedCallbackTest {
    private MainFragment fragment;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        System.setProperty("melroza.startUrl", "http://127.0.0.1:8080/main");
        fragment = MainScreen.startMain(null);
        activity = fragment.requireActivity();
        // the host's clock starts near 0: the first press must come later than the 2 s window after time 0
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
    }

    @After
    public void tearDown() {
        System.clearProperty("melroza.startUrl");
        // Clears the recorded kill so the next test's wasKilled check starts fresh.
        ShadowProcess.clearKilledProcesses();
    }

    /**
     * Each press runs the looper afterwards, so posted work such as finishing is done before the
     * asserts.
     */
    private void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    @Test
    public void openLayerAndOtherPagesGoBackInThePage() {
        command(fragment, "carpet://putLayerID?id=layer1");
        back();
        assertEquals("javascript:bridge.back()", lastUrl(fragment));
        // An empty id clears the layer, yet back still goes to the page because the loaded URL is
        // not the start page.
        command(fragment, "carpet://putLayerID?id=");
        fragment.loadUrl("http://127.0.0.1:8080/chat/3");
        back();
        assertEquals("javascript:bridge.back()", lastUrl(fragment));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backBeforeAnyPageHasLoadedGoesToThePage() {
        // the web view has no url until its first page loads
        ReflectionHelpers.setField(shadowOf(MainScreen.webView(fragment)), "originalUrl", null);
        back();
        assertEquals("javascript:bridge.back()", lastUrl(fragment));
    }

    @Test
    public void homePageExitsOnASecondPressWithinTwoSeconds() {
        back();
        assertEquals("'뒤로' 버튼을 한 번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        // Moving the last press 3 s into the past puts the next press outside the 2 s window, so
        // that press only repeats the toast.
        fragment.lastActionTime -= 3000;
        back();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // This press comes right after the previous one and falls within the window, so the app
        // exits.
        back();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Exiting loads no page call, so the last URL is still the start page.
        assertEquals("http://127.0.0.1:8080/main", lastUrl(fragment));
    }
}
