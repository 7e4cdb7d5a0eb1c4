/*
 * Rx error consumer for the slide-zoom download. Whatever the failure, it puts the download button
 * back to its label, makes it clickable again and hides the loading progress bar, then logs the
 * throwable. A failed download therefore leaves these views as a completed one does.
 */
package app.download;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import sk.melroza.R;

import i0.p.c.h;

import sk.melroza.ui.imageview.SlideZoomActivity;

import timber.log.Timber;

public final class SlideZoomErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final SlideZoomActivity activity;

    public SlideZoomErrorConsumer(SlideZoomActivity slideZoomActivity) {
        this.activity = slideZoomActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        Button button = (Button) this.activity._$_findCachedViewById(R.id.btnSend);
        h.b(button, "btnSend");
        button.setText("사진 다운로드");
        Button button2 = (Button) this.activity._$_findCachedViewById(R.id.btnSend);
        h.b(button2, "btnSend");
        button2.setClickable(true);
        ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pb_loading);
        h.b(progressBar, "pb_loading");
        progressBar.setVisibility(View.GONE);
        Timber.e(throwable.toString());
    }
}
