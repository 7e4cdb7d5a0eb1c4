/*
 * Lets the user stamp text onto the picture at ReqCamera.fileUri and write it back to the same
 * file. onCreate decodes the file into a mutable bitmap, or finishes at once if nothing decodes.
 * The add-text button opens TextEditorDialogFragment with this activity as its listener, each
 * onTextDone draws onto the same bitmap, and save compresses it over the file and returns
 * RESULT_OK. The close button finishes without setting RESULT_OK and leaves the file as it was.
 */
package sk.melroza.photoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.log.LogForest;

import sk.melroza.R;
import sk.melroza.network.request.ReqCamera;

/**
 * Opens the picture a scan screen saved (ReqCamera.fileUri), lets the user write text on it in a
 * chosen colour, and writes the picture back to the same file before returning RESULT_OK.
 */
public class EditImageActivity extends AppCompatActivity implements TextEditorDialogFragment.TextEditorListener {
    public Bitmap bitmap;
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        imageView = findViewById(R.id.iv_edit_image);
        Bitmap saved = null;
        // A null fileUri becomes the path "null"; opening that fails, so the activity ends just
        // below.
        try (FileInputStream in = new FileInputStream(String.valueOf(ReqCamera.fileUri))) {
            saved = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogForest.logSecond(e.toString());
        }
        if (saved == null) {
            LogForest.logSecond("no image to edit: " + ReqCamera.fileUri);
            finish();
            return;
        }
        // Decoded bitmaps are immutable and Canvas needs a mutable one, so the text is drawn on an
        // ARGB_8888 copy.
        bitmap = saved.copy(Bitmap.Config.ARGB_8888, true);
        imageView.setImageBitmap(bitmap);

        findViewById(R.id.btn_add_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEditorDialogFragment.create(EditImageActivity.this).listener = EditImageActivity.this;
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.ibClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Writes the text across the middle of the picture. */
    @Override
    public void onTextDone(String inputText, int colorCode) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colorCode);
        // The text is an eighth of the picture's height: a 1600-pixel-tall image gets 200-pixel
        // text, centred horizontally with its baseline on the middle row.
        paint.setTextSize(bitmap.getHeight() / 8f);
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(bitmap).drawText(inputText, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, paint);
        imageView.setImageBitmap(bitmap);
    }

    public void save() {
        try (FileOutputStream out = new FileOutputStream(ReqCamera.fileUri)) {
            // Overwrites the file as a JPEG at quality 100; if writing fails, the screen stays
            // open and no result is set.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogForest.logSecond(e.toString());
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
