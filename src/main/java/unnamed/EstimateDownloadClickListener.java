/*
 * Click handler for EstimateActivity: kind 1 closes the screen, and kind 0 downloads the image at
 * currentImage, doing nothing when that string is empty. A download shows the loading dialog, then
 * subscribes to the activity's filePermission Single. EstimateDownloadListener handles a granted
 * result and EstimateErrorConsumer a failure, and the subscription is registered in the activity's
 * disposables. Other kinds throw NullPointerException.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import app.download.EstimateDownloadListener;
import app.download.EstimateErrorConsumer;

import i0.p.c.h;

import sk.melroza.ui.imageview.EstimateActivity;

import timber.log.Timber;

public final class EstimateDownloadClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public EstimateDownloadClickListener(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind == 1) {
            ((EstimateActivity)this.target).finish();
         } else {
            throw null;
         }
      } else if ((((EstimateActivity)this.target).currentImage.length() > 0 ? 1 : 0) != 0) {
         EstimateActivity activity = (EstimateActivity)this.target;
         Uri uri = Uri.parse(activity.currentImage);
         h.b(uri, "Uri.parse(ImageUrl)");
         Timber.d("fileDownLoad: downUri");
         // Shown while the download runs; the receiver and the error paths dismiss it.
         activity.getLoadingDialog().show();
         // Reading the Lazy builds the permission Single on first use and reuses it on later
         // clicks.
         kotlin.Lazy permission = activity.filePermission;
         kotlin.reflect.KProperty property = EstimateActivity.$$delegatedProperties[0];
         io.reactivex.disposables.Disposable disposable = ((io.reactivex.Single)permission.getValue()).subscribe(new EstimateDownloadListener<>(activity, uri, false), new EstimateErrorConsumer<>(activity));
         h.b(disposable, "filePermission.subscribe…ng())\n        }\n        )");
         io.reactivex.disposables.CompositeDisposable disposables = activity.disposables;
         // The subscription has already started here, so a null disposables throws only after the
         // request is under way.
         if (disposables != null) {
            disposables.add(disposable);
         } else {
            h.f("compositeDisposable");
            throw null;
         }
      }

   }
}
