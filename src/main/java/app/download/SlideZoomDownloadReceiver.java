/*
 * Completes a slide-zoom download. On the broadcast whose id matches the shared holder, it
 * unregisters the activity's stored receiver. If the activity is alive, it then shows a saved
 * toast, logs, restores the download button's label and clickability, and hides the loading
 * progress bar. That reset is the same one SlideZoomErrorConsumer performs on failure, so both
 * outcomes leave the button and bar in the same state.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import i0.p.c.h;
import kotlin.jvm.internal.Ref;

import sk.melroza.R;

import sk.melroza.ui.imageview.SlideZoomActivity;

import timber.log.Timber;

public final class SlideZoomDownloadReceiver extends BroadcastReceiver {
    public final SlideZoomActivity activity;
    /**
     * The holder is read at each broadcast, so the compared id is its current content.
     */
    public final Ref.LongRef downloadId;

    public SlideZoomDownloadReceiver(SlideZoomActivity slideZoomActivity, Ref.LongRef downloadId) {
        this.activity = slideZoomActivity;
        this.downloadId = downloadId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            h.f("context");
            throw null;
        } else if (intent == null) {
            h.f("intent");
            throw null;
        } else if (intent.getLongExtra("extra_download_id", -1) == this.downloadId.element) {
            SlideZoomActivity slideZoomActivity = this.activity;
            BroadcastReceiver broadcastReceiver = slideZoomActivity.receiver;
            if (broadcastReceiver != null) {
                // The receiver is unregistered before any UI work; if the activity is destroyed,
                // nothing else happens after this.
                slideZoomActivity.unregisterReceiver(broadcastReceiver);
                if (!this.activity.isDestroyed()) {
                    SlideZoomActivity slideZoomActivity2 = this.activity;
                    Toast makeText = Toast.makeText(slideZoomActivity2, "파일이 저장되었습니다.", Toast.LENGTH_SHORT);
                    makeText.show();
                    h.b(makeText, "Toast\n        .makeText(…         show()\n        }");
                    Timber.d("saveFile: 다운로드 완료 , 피드테스트");
                    // The label is reset and clicks are re-enabled so the button accepts presses
                    // again.
                    Button button = (Button) this.activity._$_findCachedViewById(R.id.btnSend);
                    h.b(button, "btnSend");
                    button.setText("사진 다운로드");
                    Button button2 = (Button) this.activity._$_findCachedViewById(R.id.btnSend);
                    h.b(button2, "btnSend");
                    button2.setClickable(true);
                    ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pb_loading);
                    h.b(progressBar, "pb_loading");
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            // A null receiver field ends in a thrown exception.
            h.g("mDownloadReceiver");
            throw null;
        }
    }
}
