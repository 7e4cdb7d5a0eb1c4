/*
 * Tests the VIN-scanning screen against a fake back camera registered with the shadow
 * CameraManager. Frames are delivered through the activity's kamera and read on a worker thread
 * while getProcessing is true. A valid VIN opens input_popup; OK stores the VIN and a JPEG in
 * ReqCamera and finishes with RESULT_OK, while Retake keeps scanning. Other tests drive
 * VinMatchLambda and ImageUtils.isValidVin directly, call the private frame copy by reflection,
 * and check the tuning fields and recognizer release.
 */
package sk.melroza.ocr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.ImageUtils;
import app.ocr.VinMatchLambda;
import app.ocr.VinOcrActivityHolder;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Ref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import sk.melroza.R;
import sk.melroza.network.request.ReqCamera;

import unnamed.VinSettingsClickListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarVINBasicActivityTest {
    private CarVINBasicActivity activity;

    @Before
    public void start() {
        ReqCamera.INSTANCE.setData("vin", "false", "false", "null", "setVin");
        // The static prefix list is cleared, so only the built-in prefixes apply unless a test
        // adds more.
        ImageUtils.dynamicVinPrefixes.clear();
        // A back-facing camera with sensor orientation 0, registered as id 0 before the activity
        // is built and opens its camera.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 0);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("0", back);
        activity = Robolectric.buildActivity(CarVINBasicActivity.class).setup().get();
    }

    private Fragment popup() {
        Fragment popup = activity.getSupportFragmentManager().findFragmentByTag("input_popup");
        // A fragment that exists but is not visible also counts as null, so assertNull covers both
        // a dismissed and a hidden dialog.
        return popup != null && popup.isVisible() ? popup : null;
    }

    private String dialogNumber() {
        return ((EditText) popup().requireView().findViewById(R.id.etNum)).getText().toString();
    }

    /** The camera hands the screen a frame of the picture; the screen reads it on its worker thread. */
    private void scan(String picture) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(650, TimeUnit.MILLISECONDS); // the screen takes at most one frame every 600 ms
        activity.kamera.deliverFrame(VinPictures.frame(picture, 1920, 1080, 96));
        // Polls every 50 ms while the frame is processed, for at most 1200 tries, about a minute
        // in all.
        for (int tries = 0; activity.getProcessing(); tries++) {
            assertTrue("frame not processed", tries < 1200);
            Thread.sleep(50);
        }
        // Runs what the worker posted back to the main thread, such as showing the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVinIsReadFromTheCameraFrameAndSaveReturnsOk() throws Exception {
        // Reports a 1080×1920 surface, after which the preview's ratioWidth is 1920.
        activity.binding.cameraView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        assertEquals(1920, activity.binding.cameraView.ratioWidth);

        scan("KMHD341CBJU123456");
        assertEquals("KMHD341CBJU123456", dialogNumber());
        popup().requireView().findViewById(R.id.lyOK).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("KMHD341CBJU123456", ReqCamera.carNum);
        File saved = new File(ReqCamera.fileUri);
        assertTrue(saved.getName(), saved.getName().matches("\\d{14}_KMHD341CBJU123456\\.jpg"));
        try (FileInputStream in = new FileInputStream(saved)) {
            // A JPEG file starts with the bytes FF D8; the first byte shifted left by eight and
            // OR-ed with the second gives 0xFFD8.
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }
    }

    @Test
    public void aPictureWithoutVinShowsNoDialogAndRetakeKeepsScanning() throws Exception {
        // Text without a VIN still shows what was read in tv_pv2, but opens no dialog.
        scan("CARPET SAMPLE");
        assertFalse(((TextView) activity.findViewById(R.id.tv_pv2)).getText().toString().isEmpty());
        assertNull(popup());

        scan("KNAFX4A68K5270389");
        assertEquals("KNAFX4A68K5270389", dialogNumber());
        // Retake dismisses the dialog without finishing, and the next frame with a third VIN opens
        // the dialog again.
        popup().requireView().findViewById(R.id.lyCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(popup());
        assertFalse(activity.isFinishing());

        scan("KMHC851CGLU059284");
        assertEquals("KMHC851CGLU059284", dialogNumber());
    }

    @Test
    public void manualEntryOpensInputActivityAndItsOkFinishesTheScan() {
        // btn_take_pic starts InputActivity. A cancelled input leaves the scan open, while an OK
        // input finishes this screen with OK too.
        activity.findViewById(R.id.btn_take_pic).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InputActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlySeventeenCharactersEndingInSixDigitsWithAKnownPrefixOpenTheDialog() {
        Ref.ObjectRef<Bitmap> crop = new Ref.ObjectRef<>();
        crop.element = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        VinMatchLambda match = new VinMatchLambda(new VinOcrActivityHolder(activity), crop);
        // Rejected, in order: 16 characters, a letter among the last six, an unknown prefix, and a
        // newline splitting the run.
        for (String text : new String[]{"KMHD341CBJU12345", "KMHD341CBJUA23456", "XXXXXXXXXXX123456", "KMHD341CBJU\n123456"}) {
            match.invoke(text);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(text, popup());
        }
        // Spaces inside the run are dropped, so the dialog gets the 17 joined characters while
        // tv_pv2 shows the raw text.
        match.invoke("VIN KMHD341 CBJU123456");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("VIN KMHD341 CBJU123456", ((TextView) activity.findViewById(R.id.tv_pv2)).getText().toString());
        assertEquals("KMHD341CBJU123456", dialogNumber());
    }

    @Test
    public void isValidVinChecksTheLastSeventeenAgainstTheLoadedOrBuiltInPrefixes() {
        // Lowercase is accepted and 16 characters fail. For the 19-character string only the last
        // 17 are checked; that part fails with the built-in prefixes, passes once XX is loaded,
        // and then the KMH VIN fails.
        assertTrue(ImageUtils.INSTANCE.isValidVin("kmhd341cbju123456"));
        assertFalse(ImageUtils.INSTANCE.isValidVin("KMHD341CBJU12345"));
        assertFalse(ImageUtils.INSTANCE.isValidVin("KMXXXXXXXXXXX123456"));
        ImageUtils.dynamicVinPrefixes.add("XX");
        assertTrue(ImageUtils.INSTANCE.isValidVin("KMXXXXXXXXXXX123456"));
        assertFalse(ImageUtils.INSTANCE.isValidVin("KMHD341CBJU123456"));
    }

    @Test
    public void theFrameIsCopiedAsPlanarYuvSkippingRowPaddingAndInterleaving() throws Exception {
        // A 4×4 luma plane with row stride 6. Value i goes to row i/4 and column i%4, leaving two
        // padding bytes per row, e.g. i=5 lands at 1×6+1=7.
        byte[] luma = new byte[6 * 4];
        for (int i = 0; i < 16; i++) {
            luma[i / 4 * 6 + i % 4] = (byte) i;
        }
        // U and V are views of one interleaved buffer with pixel stride 2 and row stride 6. U
        // starts at offset 0 and V at offset 1, and the two 9s pad the first chroma row.
        byte[] chroma = {100, (byte) 200, 101, (byte) 201, 9, 9, 102, (byte) 202, 103, (byte) 203};
        Image image = VinPictures.image(4, 4, VinPictures.plane(ByteBuffer.wrap(luma), 6, 1),
                VinPictures.plane(ByteBuffer.wrap(chroma, 0, 9).slice(), 6, 2),
                VinPictures.plane(ByteBuffer.wrap(chroma, 1, 9).slice(), 6, 2));
        // The copy method is private, so reflection opens it.
        Method copy = CarVINBasicActivity.class.getDeclaredMethod("imageToYUV420Bytes", Image.class);
        copy.setAccessible(true);
        byte[] yuv = (byte[]) copy.invoke(activity, image);
        // Expected planar layout: 16 luma bytes without padding, then the four U bytes, then the
        // four V bytes, 24 in all (4×4×1.5).
        byte[] expected = Arrays.copyOf(new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15}, 24);
        System.arraycopy(new byte[]{100, 101, 102, 103, (byte) 200, (byte) 201, (byte) 202, (byte) 203}, 0, expected, 16, 8);
        assertArrayEquals(expected, yuv);
    }

    @Test
    public void anEmptyTuningFieldLeavesEveryTuningValueAsItWas() {
        ((EditText) activity.findViewById(R.id.edt_dist)).setText("90");
        ((EditText) activity.findViewById(R.id.edt_max_h)).setText("");
        activity.findViewById(R.id.btn_submit).performClick();
        // With the max-height field empty, applying the settings leaves distance at 150 even
        // though 90 was typed.
        new VinSettingsClickListener(1, activity).onClick(null);
        assertEquals(150, activity.distance);
    }

    @Test
    @Config(instrumentedPackages = "com.googlecode.tesseract.android", shadows = ShadowTessBaseAPI.class)
    public void eachFramesRecognizerIsEndedAfterItsRead() throws Exception {
        scan("KMHD341CBJU123456");
        // No polling is needed here, because scan already waited for processing to end.
        assertEquals(0, ShadowTessBaseAPI.OPEN.get());
    }
}
