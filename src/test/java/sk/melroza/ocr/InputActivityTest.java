/*
 * Drives the VIN input dialog that InputActivity shows under the tag "input_popup", typing into
 * its number field and pressing its OK or Cancel view. It then checks what lands in the static
 * ReqCamera.carNum and which result the activity sets. An accepted VIN is stored in upper case,
 * returns RESULT_OK and finishes the activity. Rejected input only raises a toast and keeps the
 * activity open.
 */
package sk.melroza.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sk.melroza.R;
import sk.melroza.network.request.ReqCamera;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InputActivityTest {
    private InputActivity activity;
    private View dialog;

    @Before
    public void start() {
        // carNum is static, so a value stored by an earlier test would survive into this one and
        // break the final null check.
        ReqCamera.carNum = null;
        activity = Robolectric.buildActivity(InputActivity.class).setup().get();
        // requireView throws unless the popup fragment already has its view, so the dialog must be
        // showing once setup() returns.
        dialog = activity.getSupportFragmentManager().findFragmentByTag("input_popup").requireView();
    }

    private void confirm(String vin) {
        ((EditText) dialog.findViewById(R.id.etNum)).setText(vin);
        dialog.findViewById(R.id.lyOK).performClick();
    }

    @Test
    public void aTypedVinIsKeptAndReturnsOk() {
        // Typed in lower case; the assertion expects the stored number in upper case.
        confirm("kmhd341cbju123456");
        assertEquals("KMHD341CBJU123456", ReqCamera.carNum);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongVinIsRefusedWithAToastAndCancelReturnsCanceled() {
        confirm("");
        assertEquals("차대번호를 입력해주세요.", ShadowToast.getTextOfLatestToast());
        // Fifteen characters, two short of the seventeen the length check wants.
        confirm("KMHD341CBJU1234");
        assertEquals("차대번호는 17자리여야 합니다.", ShadowToast.getTextOfLatestToast());
        // Seventeen characters, so it passes the length check yet still gets a third, different
        // toast.
        confirm("XXXXXXXXXXX123456");
        assertEquals("차대번호를 다시 확인해주세요", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.lyCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // None of the three refused numbers was stored.
        assertEquals(null, ReqCamera.carNum);
    }
}
