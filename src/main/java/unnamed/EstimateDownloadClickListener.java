package unnamed;

import android.net.Uri;
import android.view.View;

import app.download.EstimateDownloadListener;
import app.download.EstimateErrorConsumer;

import i0.p.c.h;

import sk.melroza.ui.imageview.EstimateActivity;

/**
 * Kind 0 downloads the current image and kind 1 closes the activity; any other kind throws.
 */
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
         q0.a.b.a("fileDownLoad: downUri");
         i0.c permission = activity.filePermission;
         i0.s.k property = EstimateActivity.$$delegatedProperties[0];
         // The download starts only after the file permission emits; failures go to
         // EstimateErrorConsumer.
         f0.a.o.b disposable = ((f0.a.j)((i0.h)permission).a()).a(new EstimateDownloadListener<>(activity, uri, false), new EstimateErrorConsumer<>(activity));
         h.b(disposable, "filePermission.subscribe…ng())\n        }\n        )");
         f0.a.o.a disposables = activity.disposables;
         if (disposables != null) {
            // Keeping the subscription lets it be disposed with the activity; a missing container
            // throws.
            disposables.c(disposable);
         } else {
            h.f("compositeDisposable");
            throw null;
         }
      }

   }
}
