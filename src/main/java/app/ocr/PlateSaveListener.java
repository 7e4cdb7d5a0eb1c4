/*
 * Handles the save click: the bitmap is saved through ImageUtils.saveCarImage under the popup's
 * car number and the current time, the file URI and number are recorded in ReqCamera, and then
 * either EditImageActivity is opened for a result or the activity finishes with RESULT_OK,
 * depending on ReqCamera.isEditable.
 */
package app.ocr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.util.Calendar;

import app.config.ImageUtils;

import org.jetbrains.anko.internals.AnkoInternals;

import sk.melroza.network.request.ReqCamera;
import sk.melroza.ocr.CarPlateNumberBasicActivity;
import sk.melroza.photoeditor.EditImageActivity;

import timber.log.Timber;

public final class PlateSaveListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        ImageUtils imageUtils = ImageUtils.INSTANCE;
        Bitmap bitmap = this.bitmap;
        String carNumber = this.activity.getInputPopup().getNumber();
        Calendar calendar = Calendar.getInstance();
        i0.p.c.h.b(calendar, "Calendar.getInstance()");
        Uri fileUri = imageUtils.saveCarImage(bitmap, carNumber, String.valueOf(calendar.getTimeInMillis()), this.activity);
        // A null URI is stored as null rather than failing on toString.
        ReqCamera.INSTANCE.setFileUri(fileUri == null ? null : fileUri.toString());
        ReqCamera.INSTANCE.setCarNum(this.activity.getInputPopup().getNumber());
        if (ReqCamera.isEditable()) {
            Timber.d("ReqCamera.isEditable(): " + ReqCamera.isEditable());
            // Request code 40001 and an empty extras array are passed; the result returns to this
            // activity.
            AnkoInternals.internalStartActivityForResult(this.activity, EditImageActivity.class, 40001, new kotlin.Pair[0]);
        } else {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }

        // Runs after either branch, so both reads of the popup's number happen before it closes.
        this.activity.getInputPopup().dismiss();
    }


    public final CarPlateNumberBasicActivity activity;


    public final Bitmap bitmap;

    public PlateSaveListener(CarPlateNumberBasicActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
