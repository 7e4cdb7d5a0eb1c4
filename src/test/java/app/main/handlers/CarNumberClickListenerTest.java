/*
 * Drives the VIN entry flow on the main screen. A vin_popup request opens a popup, and its write
 * button swaps that popup for input_popup. The input dialog's OK button either shows a warning
 * toast and leaves the page untouched, or sends the number in upper case to the page's resImage
 * function. Cancel closes the input dialog and brings back the popup that opened it. Both tests
 * use request and click from PermissionResultConsumerTest and the fragment manager the popups are
 * shown in.
 */
package app.main.handlers;

import static app.main.handlers.MainScreen.lastUrl;
import static app.main.handlers.PermissionResultConsumerTest.click;
import static app.main.handlers.PermissionResultConsumerTest.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sk.melroza.R;
import sk.melroza.ui.main.MainFragment;

/** The VIN input dialog: its checks, the number sent to the page, and cancel back to the popup it came from. */
@RunWith(RobolectricTestRunner.class)
public class CarNumberClickListenerTest {
    private MainFragment fragment;
    private FragmentManager popups;

    @Before
    public void setUp() {
        fragment = MainScreen.startMain(null);
        // Popups are looked up by tag in the parent fragment manager, so the dialogs must be added
        // to this manager.
        popups = fragment.getParentFragmentManager();
    }

    @Test
    public void vinIsCheckedThenSentToThePage() {
        request(fragment, "vin_popup", "false", "http://127.0.0.1/u");
        click(fragment, "vin_popup", R.id.btnWrite);
        // Pressing the write button first tells the page to cancel its own request, and only then
        // does the input dialog appear.
        assertEquals("javascript:bridge.cancel()", lastUrl(fragment));
        assertNull(popups.findFragmentByTag("vin_popup"));
        Fragment dialog = popups.findFragmentByTag("input_popup");
        assertEquals("차대번호 입력", ((TextView) dialog.requireView().findViewById(R.id.tvTitle)).getText().toString());
        EditText number = dialog.requireView().findViewById(R.id.etNum);
        // Each pair is an input and the toast it must raise: empty input, a 9-character value that
        // is too short, and two 17-character values that pass the length check but are still
        // refused.
        String[][] wrong = {{"", "차대번호를 입력해주세요."}, {"KMH41BP8U", "차대번호는 17자리여야 합니다."},
                {"00000000000000000", "차대번호를 다시 확인해주세요"}, {"00000000000000K00", "차대번호를 다시 확인해주세요"}};
        for (String[] entry : wrong) {
            number.setText(entry[0]);
            click(fragment, "input_popup", R.id.lyOK);
            assertEquals(entry[1], ShadowToast.getTextOfLatestToast());
            // A refused number sends nothing, so the last URL stays the cancel call from before.
            assertEquals("javascript:bridge.cancel()", lastUrl(fragment));
        }
        number.setText("kmhxx41bp8u123456");
        click(fragment, "input_popup", R.id.lyOK);
        // Lower-case input is accepted and sent in upper case, with the popup tag as the first
        // argument and an empty JSON object as the last.
        assertEquals("javascript:resImage( 'vin_popup',  'KMHXX41BP8U123456',  '{}')", lastUrl(fragment));
        assertNull(popups.findFragmentByTag("input_popup"));
    }

    @Test
    public void cancelReopensTheVinPopupItCameFrom() {
        // The request name vin_popup_direct shows the popup under the tag vin_direct_popup, and
        // that is the popup cancel must restore.
        request(fragment, "vin_popup_direct", "false", "http://127.0.0.1/u");
        click(fragment, "vin_direct_popup", R.id.btnWrite);
        assertNull(popups.findFragmentByTag("vin_direct_popup"));
        click(fragment, "input_popup", R.id.lyCancel);
        assertNull(popups.findFragmentByTag("input_popup"));
        assertNotNull(popups.findFragmentByTag("vin_direct_popup"));
    }
}
