/*
 * Click handler for SlideZoomActivity: kinds 0 and 2 close the screen, kind 1 downloads the image
 * at url, and other kinds throw NullPointerException. An empty url makes kind 1 do nothing.
 * Otherwise kind 1 puts the send button into a busy state and shows the spinner. It then
 * subscribes to the activity's lazily built filePermission Single, with SlideZoomDownloadListener
 * for a granted result and SlideZoomErrorConsumer for failures, and adds the subscription to the
 * activity's disposables.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.Button;

import app.download.SlideZoomDownloadListener;
import app.download.SlideZoomErrorConsumer;

import i0.p.c.h;

import sk.melroza.R;
import sk.melroza.ui.imageview.SlideZoomActivity;

import timber.log.Timber;

public final class SlideZoomClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public SlideZoomClickListener(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               throw null;
            } else {
               ((SlideZoomActivity)this.target).finish();
            }
         } else if ((((SlideZoomActivity)this.target).url.length() > 0 ? 1 : 0) != 0) {
            SlideZoomActivity activity = (SlideZoomActivity)this.target;
            Uri uri = Uri.parse(activity.url);
            h.b(uri, "Uri.parse(ImageUrl)");
            Timber.d("fileDownLoad: downUri");
            // Busy until the receiver or an error path puts the button and spinner back.
            ((Button)activity._$_findCachedViewById(R.id.btnSend)).setText("다운로드 중...");
            // Disabling clicks on btnSend keeps a second tap from starting another download while
            // this one runs.
            activity._$_findCachedViewById(R.id.btnSend).setClickable(false);
            activity._$_findCachedViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
            kotlin.Lazy permission = activity.filePermission;
            kotlin.reflect.KProperty property = SlideZoomActivity.$$delegatedProperties[0];
            io.reactivex.disposables.Disposable disposable = ((io.reactivex.Single)permission.getValue()).subscribe(new SlideZoomDownloadListener<>(activity, uri, false), new SlideZoomErrorConsumer<>(activity));
            h.b(disposable, "filePermission.subscribe…ng())\n        }\n        )");
            io.reactivex.disposables.CompositeDisposable disposables = activity.disposables;
            if (disposables != null) {
               // Adding to disposables groups this subscription with the activity's others. A null
               // set throws only after the request has already started.
               disposables.add(disposable);
            } else {
               h.f("compositeDisposable");
               throw null;
            }
         }
      } else {
         ((SlideZoomActivity)this.target).finish();
      }
   }
}
