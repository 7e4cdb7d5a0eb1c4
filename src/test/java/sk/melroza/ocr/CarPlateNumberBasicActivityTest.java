/*
 * Tests the plate-scanning screen. Frames of rendered plate text go to ImageFrameHandler and are
 * read on a worker thread. A plate-shaped result opens the input_popup dialog, whose OK stores the
 * number and picture in ReqCamera and finishes with RESULT_OK. PlateMatchLambda is also driven
 * directly to check which recognized strings count as a plate and how confusable syllables are
 * normalized.
 */
package sk.melroza.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ocr.ImageFrameHandler;
import app.ocr.PlateMatchLambda;
import app.ocr.PlateOcrActivityHolder;

import java.io.File;
import java.time.Instant;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Ref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sk.melroza.R;
import sk.melroza.network.request.ReqCamera;

import unnamed.CarPlateClickListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarPlateNumberBasicActivityTest {
    private CarPlateNumberBasicActivity activity;

    @Before
    public void start() {
        // ReqCamera's static request data is set before the activity is built, so the screen
        // starts with a car request.
        ReqCamera.INSTANCE.setData("car", "false", "false", "null", "setCar");
        activity = Robolectric.buildActivity(CarPlateNumberBasicActivity.class).setup().get();
        // The screen takes a frame only 600 ms after the last one it read; the host's clock starts near 0.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
    }

    private Fragment popup() {
        return activity.getSupportFragmentManager().findFragmentByTag("input_popup");
    }

    private EditText numberField() {
        return popup().requireView().findViewById(R.id.etNum);
    }

    /** The camera hands a frame on; the screen reads it on its worker thread and opens the dialog. */
    private void scan(String plate) throws Exception {
        // A 1920×1080 frame of the plate text. waitFor polls because the dialog opens only after
        // the worker thread has read the frame.
        new ImageFrameHandler(activity).invoke(PlatePictures.cameraImage(plate, 1920, 1080), 0);
        PlatePictures.waitFor(() -> popup() != null && popup().isVisible());
    }

    @Test
    public void aPlateIsReadFromTheFrameRetakeScansOnAndSaveReturnsOk() throws Exception {
        scan("12가3456");
        assertEquals("12가3456", numberField().getText().toString());
        popup().requireView().findViewById(R.id.lyCancel).performClick();
        // A full minute of looper time lets the delayed work after Retake run. Afterwards the
        // dialog is gone or hidden, and the next frame is read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES);
        assertTrue(popup() == null || !popup().isVisible());

        scan("34나5678");
        assertEquals("34나5678", numberField().getText().toString());
        popup().requireView().findViewById(R.id.lyOK).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("34나5678", ReqCamera.carNum);
        File saved = new File(ReqCamera.fileUri);
        // The saved name is fourteen digits, an underscore, the plate and .jpg, and the file must
        // not be empty.
        assertTrue(saved.getName().matches("\\d{14}_34나5678\\.jpg"));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void onlyAPlateShapedRunOpensTheDialogWithTheTextNormalized() {
        Ref.ObjectRef<Bitmap> crop = new Ref.ObjectRef<>();
        crop.element = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        PlateMatchLambda match = new PlateMatchLambda(new PlateOcrActivityHolder(activity), crop);
        // None of these opens the dialog: one leading digit, three trailing digits, a Latin letter
        // in place of the syllable, and digits with no syllable at all.
        for (String text : new String[]{"1가3456", "12가345", "12A3456", "1234 5678"}) {
            match.invoke(text);
            assertNull(text, popup());
        }
        // Region text, spaces and a newline are tolerated. The raw text goes to tv_pv2, while the
        // dialog gets only the plate, with 까 mapped to 하.
        match.invoke("서울 12 까 3456\n");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("서울 12 까 3456\n", ((TextView) activity.findViewById(R.id.tv_pv2)).getText().toString());
        assertEquals("12하3456", numberField().getText().toString());
    }

    @Test
    public void normalizePlateTextMapsEasilyConfusedSyllables() {
        // Each input syllable maps to the one at the same position in the expected string, e.g. 꺼
        // to 허 and 룻 to 루. Text without such syllables comes back unchanged.
        assertEquals("하허하하하하호호마루너", CarPlateNumberBasicActivity.normalizePlateText(activity, "까꺼아이히짜후흐따룻녀"));
        assertEquals("12가3456", CarPlateNumberBasicActivity.normalizePlateText(activity, "12가3456"));
    }

    @Test
    public void aFrameWithPaddedRowsIsReadToo() throws Exception {
        byte[] luma = PlatePictures.gray("12가3456", 1920, 1080, 960, 1080 * 4 / 10 + 192, 1080 / 8f, false);
        // The same plate, but the frame is built from a raw luma plane through VinPictures.frame;
        // the plate must still be read.
        new ImageFrameHandler(activity).invoke(VinPictures.frame(luma, 1920, 1080), 0);
        PlatePictures.waitFor(() -> popup() != null && popup().isVisible());
        assertEquals("12가3456", numberField().getText().toString());
    }

    @Test
    public void anEmptyTuningFieldLeavesEveryTuningValueAsItWas() {
        ((EditText) activity.findViewById(R.id.edt_dist)).setText("90");
        ((EditText) activity.findViewById(R.id.edt_max_h)).setText("");
        // Distance 90 is typed but the max-height field is empty. Listener 1 then applies nothing,
        // so plateDistance keeps its 150.
        new CarPlateClickListener(1, activity).onClick(null);
        assertEquals(150, activity.plateDistance);
    }

    @Test
    @Config(instrumentedPackages = "com.googlecode.tesseract.android", shadows = ShadowTessBaseAPI.class)
    public void eachFramesRecognizerIsEndedAfterItsRead() throws Exception {
        scan("12가3456");
        // OPEN counts recognizers created but not yet ended. Instrumenting the recognizer package
        // lets the shadow take their place, and a count back at zero shows the frame's recognizer
        // was ended.
        PlatePictures.waitFor(() -> ShadowTessBaseAPI.OPEN.get() == 0);
    }
}
