/*
 * Handles the download-complete broadcast for the estimate screen. When the broadcast's download
 * id equals the id in the shared holder, it unregisters the receiver stored on the activity. If
 * the activity is still alive, it then dismisses the activity's loading dialog and shows a short
 * toast saying the file was saved. Broadcasts carrying any other id are ignored.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import i0.p.c.h;
import kotlin.jvm.internal.Ref;

import sk.melroza.ui.imageview.EstimateActivity;

public final class EstimateDownloadReceiver extends BroadcastReceiver {
    /**
     * The holder is read on every broadcast, so the id compared is whatever it contains at that
     * moment, not at construction.
     */
    public final Ref.LongRef downloadId;
    public final EstimateActivity activity;

    public EstimateDownloadReceiver(EstimateActivity estimateActivity, Ref.LongRef downloadId) {
        this.activity = estimateActivity;
        this.downloadId = downloadId;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null) {
            h.f("context");
            throw null;
        } else if (intent == null) {
            h.f("intent");
            throw null;
        } else if (intent.getLongExtra("extra_download_id", -1) == this.downloadId.element) {
            EstimateActivity estimateActivity = this.activity;
            BroadcastReceiver broadcastReceiver = estimateActivity.receiver;
            if (broadcastReceiver != null) {
                estimateActivity.unregisterReceiver(broadcastReceiver);
                // The unregister above happens either way; the dialog and toast are skipped once
                // the activity is destroyed.
                if (!this.activity.isDestroyed()) {
                    EstimateActivity estimateActivity2 = this.activity;
                    estimateActivity2.getLoadingDialog().dismiss();
                    Toast makeText = Toast.makeText(estimateActivity2, "파일이 저장되었습니다.", Toast.LENGTH_SHORT);
                    makeText.show();
                    h.b(makeText, "Toast\n        .makeText(…         show()\n        }");
                    return;
                }
                return;
            }
            // This is reached only when the activity has no stored receiver, and the method then
            // ends by throwing.
            h.g("mDownloadReceiver");
            throw null;
        }
    }
}
