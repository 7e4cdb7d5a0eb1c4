/*
 * Reacts to the download-complete broadcast for the pinch-zoom screen. When the broadcast's id
 * equals the one in the shared holder and the activity has a stored receiver, it unregisters
 * itself. If the activity is not destroyed, it then shows a saved toast and writes a debug log.
 * Other ids are ignored, and a missing stored receiver ends in a thrown exception.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import i0.p.c.h;
import kotlin.jvm.internal.Ref;

import sk.melroza.ui.imageview.PinchZoomActivity;

import timber.log.Timber;

public final class PinchZoomDownloadReceiver extends BroadcastReceiver {
    public final PinchZoomActivity activity;
    /**
     * The holder is read at each broadcast, so the value compared is its current content.
     */
    public final Ref.LongRef downloadId;

    public PinchZoomDownloadReceiver(PinchZoomActivity pinchZoomActivity, Ref.LongRef downloadId) {
        this.activity = pinchZoomActivity;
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
            PinchZoomActivity pinchZoomActivity = this.activity;
            BroadcastReceiver broadcastReceiver = pinchZoomActivity.receiver;
            if (broadcastReceiver != null) {
                // The receiver is unregistered first so that a repeated broadcast for the same id
                // cannot show a second toast.
                // This receiver, not the field: a second download may have replaced it there.
                pinchZoomActivity.unregisterReceiver(this);
                // No UI is touched after the activity is destroyed, but the unregister above has
                // still happened.
                if (!this.activity.isDestroyed()) {
                    PinchZoomActivity pinchZoomActivity2 = this.activity;
                    Toast makeText = Toast.makeText(pinchZoomActivity2, "파일이 저장되었습니다.", Toast.LENGTH_SHORT);
                    makeText.show();
                    h.b(makeText, "Toast\n        .makeText(…         show()\n        }");
                    Timber.d("saveFile: 다운로드 완료 , 피드테스트");
                    return;
                }
                return;
            }
            // This is reached when the activity's receiver field is null, and the method then ends
            // by throwing.
            h.g("mDownloadReceiver");
            throw null;
        }
    }
}
