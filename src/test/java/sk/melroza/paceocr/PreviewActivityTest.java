/*
 * Exercises the licence plate scan screen PreviewActivity on a faked back camera. It feeds it NV21
 * frames that PlatePictures draws, passing them through the shadow camera's preview callback.
 * Three equal reads in a row open an input dialog, and its OK stores the plate and a JPEG of the
 * rotated frame in ReqCamera. With editing on, OK opens EditImageActivity instead. Other tests
 * cover rejected numbers, the rotateYuv helper, a windowed layout and a picture that cannot be
 * written.
 */
package sk.melroza.paceocr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.main.handlers.MainScreen;

import com.pace.licenseplate.scan.PaceLicensePlatePreview;

import app.preview.camera.CameraPreview;

import common.util.cache.ImageStore;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import sk.melroza.R;
import sk.melroza.network.request.ReqCamera;
import sk.melroza.ocr.PlatePictures;
import sk.melroza.photoeditor.EditImageActivity;
import sk.melroza.ui.main.MainFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowYuvJpeg.class)
public class PreviewActivityTest {
    /**
     * Drawn into the frames and also expected back as the read number.
     */
    private static final String PLATE = "12가3456";
    private PreviewActivity activity;
    private CameraPreview preview;

    @Before
    public void backCamera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A sensor mounted at 90 degrees, so the saved picture comes out with width and height
        // swapped.
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // The arguments match the query of the command in the first test; bEdit "false" means no
        // editor unless a test turns it on.
        ReqCamera.INSTANCE.setData("car", "false", "false", "null", "resImage");
    }

    private void open(Intent intent) {
        // intent may be null; the screen then starts without extras.
        activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        preview = activity.previewView.cameraPreview;
        // Runs main-thread work posted up to 500 ms ahead before the surface reports its size.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        // the host's surface reports its size: the preview starts and hands frames on
        preview.surfaceChanged(preview.getHolder(), 0, 1080, 1920);
    }

    private void frame(String plate) {
        // The frame is drawn at the camera's own preview size, width*height*3/2 bytes, so the
        // callback sees a correctly sized buffer.
        Camera.Size size = preview.camera.getParameters().getPreviewSize();
        shadowOf(preview.camera).invokePreviewCallback(PlatePictures.previewFrame(plate, size.width, size.height));
        // Results posted back to the main thread are handled here, before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Three equal reads open the input dialog; the user confirms the number. */
    private void confirmAfterThreeReads() {
        frame(PLATE);
        frame(PLATE);
        frame(PLATE);
        activity.inputDialog.requireView().findViewById(R.id.lyOK).performClick();
    }

    private EditText numberField() {
        return activity.inputDialog.requireView().findViewById(R.id.etNum);
    }

    @Test
    public void threeEqualReadsOpenTheDialogAndOkSavesThePictureForThePage() throws Exception {
        // The main screen issues the scan command, and granting the permissions then starts the
        // scan activity for a result.
        MainFragment fragment = MainScreen.startMain(null);
        MainScreen.command(fragment, "carpet://reqCamera?type=car&bEdit=false&bUpload=false&uploadUrl=&resName=resImage");
        MainScreen.grant("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        ShadowActivity main = shadowOf(fragment.requireActivity());
        ShadowActivity.IntentForResult scan = main.getNextStartedActivityForResult();
        assertEquals(PreviewActivity.class.getName(), scan.intent.getComponent().getClassName());
        open(scan.intent);
        frame(PLATE);
        frame(PLATE);
        // Two matching reads are not enough: the dialog is still null.
        assertNull(activity.inputDialog);
        frame(PLATE);
        // The third read opens the dialog with the read number already in the field.
        assertEquals(PLATE, numberField().getText().toString());

        activity.inputDialog.requireView().findViewById(R.id.lyOK).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(PLATE, ReqCamera.carNum);
        File saved = new File(ReqCamera.fileUri);
        assertTrue(saved.getName().startsWith(PLATE + "_"));
        // ImageStore.paths is keyed by the file name without ".jpg".
        assertEquals(saved.getPath(), ImageStore.paths.get(saved.getName().replace(".jpg", "")));
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(saved)) {
            picture = BitmapFactory.decodeStream(in);
        }
        Camera.Size size = preview.camera.getParameters().getPreviewSize();
        // the rotated (upright) frame
        assertEquals(size.height, picture.getWidth());
        assertEquals(size.width, picture.getHeight());

        // Hands the scan result back so the main screen calls the page's resImage callback with
        // the type, the plate and "{}".
        main.receiveResult(scan.intent, shadowOf(activity).getResultCode(), null);
        assertEquals("javascript:resImage( 'car',  '" + PLATE + "',  '{}')", MainScreen.lastUrl(fragment));
    }

    @Test
    public void anEditableScanOpensTheEditorAndItsOkReturnsOk() {
        ReqCamera.INSTANCE.setBEdit("true");
        open(null);
        confirmAfterThreeReads();
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), editor.intent.getComponent().getClassName());
        // The request code under which the scan screen starts the editor.
        assertEquals(40001, editor.requestCode);
        // The scan screen stays open while the editor runs.
        assertFalse(activity.isFinishing());

        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyOrMalformedNumberOnlyShowsAToastAndCancelScansOn() {
        open(null);
        frame(PLATE);
        frame(PLATE);
        frame(PLATE);
        // Empty and then malformed (one digit before the syllable instead of two); each only
        // raises its own toast.
        numberField().setText("");
        activity.inputDialog.requireView().findViewById(R.id.lyOK).performClick();
        assertEquals("차량번호를 입력해주세요.", ShadowToast.getTextOfLatestToast());
        numberField().setText("1가3456");
        activity.inputDialog.requireView().findViewById(R.id.lyOK).performClick();
        assertEquals("차량번호를 다시 확인해주세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.inputDialog.requireView().findViewById(R.id.lyCancel).performClick();
        // Cancel clears isProcessing, so following frames are read again.
        assertFalse(activity.isProcessing);
    }

    @Test
    public void onlyThreeEqualReadsInARowReport() {
        open(null);
        frame(PLATE);
        frame(PLATE);
        // The blank frame breaks the run: PLATE, PLATE, blank, PLATE, PLATE reaches only two in a
        // row. The new plate then restarts the count at one, so the dialog opens only after its
        // third read.
        frame("");
        frame(PLATE);
        frame(PLATE);
        frame("34나5678");
        assertNull(activity.inputDialog);
        frame("34나5678");
        frame("34나5678");
        assertEquals("34나5678", numberField().getText().toString());
    }

    @Test
    public void rotateYuvTurnsAnNv21FrameClockwise() {
        open(null);
        // A 4x2 frame: eight luma bytes, then one row of two VU pairs (8,9) and (10,11). At 90
        // degrees each output row reads a source column bottom to top (4,0 then 5,1). At 180 the
        // luma is reversed and the pairs swap but keep their inner order. At 270 the columns are
        // read from the right, top to bottom (3,7).
        byte[] frame = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
        assertArrayEquals(new byte[]{4, 0, 5, 1, 6, 2, 7, 3, 8, 9, 10, 11}, preview.rotateYuv(frame, 4, 2, 90));
        assertArrayEquals(new byte[]{7, 6, 5, 4, 3, 2, 1, 0, 10, 11, 8, 9}, preview.rotateYuv(frame, 4, 2, 180));
        assertArrayEquals(new byte[]{3, 7, 2, 6, 1, 5, 0, 4, 10, 11, 8, 9}, preview.rotateYuv(frame, 4, 2, 270));
        // Zero degrees hands back the very same array, not a copy.
        assertTrue(frame == preview.rotateYuv(frame, 4, 2, 0));
        try {
            preview.rotateYuv(frame, 4, 2, 45);
            throw new AssertionError("45 degrees accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    /** Its preview neither is full screen nor asks to be. */
    public static class WindowedPreviewActivity extends PreviewActivity {
        @Override
        public void onContentChanged() {
            // Clears fullScreenRequested after the content is set, so the preview takes its
            // non-full-screen path.
            super.onContentChanged();
            ((PaceLicensePlatePreview) findViewById(R.id.id_preview_view_preview)).fullScreenRequested = false;
        }
    }

    @Test
    public void aPreviewNotFullScreenOpensInItsOwnLayout() {
        PreviewActivity windowed = Robolectric.buildActivity(WindowedPreviewActivity.class).setup().get();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) windowed.previewView.cameraPreview.getLayoutParams();
        assertEquals(Gravity.CENTER, params.gravity);
    }

    @Test
    public void aPictureThatCannotBeWrittenGoesToThePageAsNoPicture() {
        open(null);
        // A subdirectory the test never creates, so writing the picture fails.
        activity.saveDir = new File(activity.getFilesDir(), "missing").getPath();
        confirmAfterThreeReads();
        assertEquals(PLATE, ReqCamera.carNum);
        // The number is still stored but no file is reported.
        assertNull(ReqCamera.fileUri);
    }

    @Test
    public void leavingTheEditorWithoutSavingScansOn() {
        ReqCamera.INSTANCE.setBEdit("true");
        open(null);
        confirmAfterThreeReads();
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_CANCELED, null);
        // Leaving the editor without saving clears isProcessing and keeps the scan screen open.
        assertFalse(activity.isProcessing);
        assertFalse(activity.isFinishing());
    }
}
