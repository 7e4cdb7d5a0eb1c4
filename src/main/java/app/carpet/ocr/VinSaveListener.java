package app.carpet.ocr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.util.Calendar;

import app.config.ImageUtils;

import org.jetbrains.anko.internals.AnkoInternals;

import sk.melroza.network.request.ReqCamera;
import sk.melroza.ocr.CarVINBasicActivity;
import sk.melroza.photoeditor.EditImageActivity;

/**
 * Save button of the VIN input dialog: saves the recognised crop under the confirmed VIN and a
 * millisecond timestamp, records it in ReqCamera, then either opens the editor or returns a result.
 */
public final class VinSaveListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        // The number as it stands in the input dialog when Save is tapped. That one string names
        // the saved file and becomes ReqCamera.carNum.
        String vin = this.activity.getInputPopup().getNumber();
        Uri fileUri = ImageUtils.INSTANCE.saveCarImage(this.bitmap, vin, String.valueOf(Calendar.getInstance().getTimeInMillis()), this.activity);
        // A failed save leaves fileUri null, so later steps see no picture.
        ReqCamera.INSTANCE.setFileUri(fileUri == null ? null : fileUri.toString());
        ReqCamera.INSTANCE.setCarNum(vin);
        // The editor's result comes back to this activity under 40001. In both branches the dialog
        // is dismissed below.
        if (ReqCamera.isEditable()) {
            AnkoInternals.internalStartActivityForResult(this.activity, EditImageActivity.class, 40001, new kotlin.Pair[0]);
        } else {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
        // Reached after finish() as well. finish only schedules the teardown, so the dialog still
        // needs closing.
        this.activity.getInputPopup().dismiss();
    }

    public final CarVINBasicActivity activity;

    public final Bitmap bitmap;

    public VinSaveListener(CarVINBasicActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
