/*
 * Checks that text added in the photo editor is burned into the picture on disk. It writes a white
 * 400x300 JPEG, points the static ReqCamera.fileUri at it and opens EditImageActivity. It then
 * adds "SOLD" through the text dialog in the swatch at position 2 and saves. The test expects
 * RESULT_OK, a finishing activity and the same file now holding more than 200 strongly red pixels.
 */
package sk.melroza.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sk.melroza.R;
import sk.melroza.network.request.ReqCamera;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {

    /**
     * Counts pixels with red above 180 and both green and blue below 90. White (255,255,255) fails
     * the green test, so the white background and its JPEG noise add nothing.
     */
    private static int redPixels(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                if (Color.red(c) > 180 && Color.green(c) < 90 && Color.blue(c) < 90) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void addedTextEndsUpInTheSavedPictureAndOkComesBack() throws Exception {
        File file = new File(ImageUtils.getSaveDirectory(), "20240101093000_12가3456.jpg");
        Bitmap white = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            white.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The editor is handed its picture only through this static field, so it is set before the
        // activity is built.
        ReqCamera.fileUri = file.getAbsolutePath();
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class).setup().get();

        activity.findViewById(R.id.btn_add_text).performClick();
        // Lets the dialog fragment's transaction commit so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        TextEditorDialogFragment editor = (TextEditorDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG);
        View dialog = editor.requireView();
        ((EditText) dialog.findViewById(R.id.add_text_edit_text)).setText("SOLD");
        RecyclerView colors = dialog.findViewById(R.id.add_text_color_picker_recycler_view);
        // The host never lays out the dialog, and the RecyclerView has no child views until it is
        // measured and laid out by hand.
        colors.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        colors.layout(0, 0, 800, 100);
        // The red-pixel assertion relies on the swatch at position 2 drawing red.
        colors.getChildAt(2).performClick();
        dialog.findViewById(R.id.add_text_done_tv).performClick();
        activity.findViewById(R.id.btn_save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        try (FileInputStream in = new FileInputStream(file)) {
            // The save overwrote the same file in place; the 200-pixel floor leaves room for JPEG
            // blur around the letters.
            assertTrue(redPixels(BitmapFactory.decodeStream(in)) > 200);
        }
    }
}
