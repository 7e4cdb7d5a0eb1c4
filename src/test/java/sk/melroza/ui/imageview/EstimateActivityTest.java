/*
 * Starts EstimateActivity through Viewers.start with a JSON "data" extra. The JSON holds three
 * indices, a status, the current image and an image list, all served from a MockWebServer. The
 * tests check that each decision button returns the indices with its own status and that the
 * status picks which buttons show. They also check that the pager opens on the image named by
 * "image" and that close cancels. Two more cover a download that shows a loading dialog until it
 * completes, and bad data that shows an error dialog whose OK finishes the activity.
 */
package sk.melroza.ui.imageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import app.download.EstimateDownloadReceiver;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sk.melroza.R;

@RunWith(RobolectricTestRunner.class)
public class EstimateActivityTest {
    /**
     * As a rule, the server is started before each test and shut down after it, giving the image
     * URLs a live host.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    private EstimateActivity start(String status) {
        // "image" is q2, the second entry of "images", so the pager should open at index 1.
        String json = "{\"chat_idx\":7,\"qt_idx\":8,\"qt_de_idx\":9,\"status\":\"" + status + "\",\"image\":\""
                + server.url("/q2.jpg") + "\",\"images\":[\"" + server.url("/q1.jpg") + "\",\"" + server.url("/q2.jpg") + "\"]}";
        return Viewers.start(EstimateActivity.class, "data", json);
    }

    @Test
    public void eachDecisionReturnsTheEstimateAndItsStatus() {
        // Paired with statuses by position: both estimate buttons return "estimate", and the two
        // order buttons return "complete" and "part".
        int[] buttons = {R.id.btn_est_move, R.id.btn_est_move_small, R.id.btn_order_move, R.id.btn_order_move_small};
        String[] statuses = {"estimate", "estimate", "complete", "part"};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh activity for each button, since every click finishes the previous one.
            EstimateActivity activity = start("res_estimate");
            activity.findViewById(buttons[i]).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Intent result = shadowOf(activity).getResultIntent();
            // The indices from the JSON come back as int extras; 0 is the fallback if one is
            // absent.
            assertEquals(7, result.getIntExtra("chat_idx", 0));
            assertEquals(8, result.getIntExtra("qt_idx", 0));
            assertEquals(9, result.getIntExtra("qt_de_idx", 0));
            assertEquals(statuses[i], result.getStringExtra("status"));
        }
    }

    @Test
    public void statusChoosesTheButtonsAndThePagerStartsAtTheImage() {
        EstimateActivity activity = start("res_estimate");
        // For "res_estimate" the two small buttons show and the large order button is gone;
        // "req_part" flips this.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_est_move_small).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_order_move_small).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_order_move).getVisibility());
        ViewPager2 pager = activity.findViewById(R.id.vp_main);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(server.url("/q2.jpg").toString(), activity.currentImage);
        // Without smooth scrolling the page changes at once; the idle lets the page callback
        // update currentImage.
        pager.setCurrentItem(0, false);
        Viewers.idle();
        assertEquals(server.url("/q1.jpg").toString(), activity.currentImage);

        activity = start("req_part");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_order_move).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_est_move_small).getVisibility());
    }

    @Test
    public void closeReturnsNothing() {
        EstimateActivity activity = start("res_complete");
        activity.findViewById(R.id.ll_close).performClick();
        assertTrue(activity.isFinishing());
        // Close sets no result extras and leaves RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void downloadShowsTheLoadingDialogUntilTheFileIsSaved() {
        EstimateActivity activity = start("res_estimate");
        activity.findViewById(R.id.ll_down).performClick();
        // The loading dialog is already up before storage permission is granted.
        assertTrue(activity.getLoadingDialog().isShowing());
        Viewers.grantStorage();
        // The id of the download the receiver waits for, read from its downloadId holder.
        long id = ((EstimateDownloadReceiver) activity.receiver).downloadId.element;
        // The request downloads whichever image is currently shown.
        assertEquals(activity.currentImage, shadowOf(Viewers.downloads().getRequest(id)).getUri().toString());
        Viewers.complete(id);
        // Completing that download id hides the dialog and shows the saved-file toast.
        assertFalse(activity.getLoadingDialog().isShowing());
        assertEquals("파일이 저장되었습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badDataShowsTheErrorDialogWhichCloses() {
        // One string is not valid JSON; the other parses but has an empty image list. Both must
        // end in the error dialog.
        for (String data : new String[]{"{not json", "{\"images\":[]}"}) {
            EstimateActivity activity = Viewers.start(EstimateActivity.class, "data", data);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets the click's work run so the activity has finished before the check.
            Viewers.idle();
            assertTrue(activity.isFinishing());
        }
    }
}
