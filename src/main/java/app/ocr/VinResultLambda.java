/*
 * Checks a candidate string with ImageUtils.isValidVin: a passing one stamps the activity's
 * lastProcessTime and posts a task carrying it to the UI thread, and a failing one is only logged
 * through Timber.
 */
package app.ocr;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.config.ImageUtils;

import unnamed.TaskRunnable;

import timber.log.Timber;

public final class VinResultLambda extends Lambda<Unit> implements Function1<String, Unit> {
    @Override
    public Unit invoke(String resultObj) {
        String result = (String) resultObj;
        // Null is not accepted: h.f is called and then throw null, before anything is logged.
        if (result == null) {
            i0.p.c.h.f("result");
            throw null;
        }

        Log.d("VIN", result);
        if (ImageUtils.INSTANCE.isValidVin(result)) {
            this.vinMatchAction.activityRef.activity.lastProcessTime = System.currentTimeMillis();
            this.vinMatchAction.activityRef.activity.runOnUiThread(new TaskRunnable(5, this, result));
        } else {
            Timber.d("잘못된 형식의 차대번호입니다.");
        }

        return Unit.INSTANCE;
    }


    public final VinMatchLambda vinMatchAction;

    public VinResultLambda(VinMatchLambda vinMatchAction) {
        super(1);
        this.vinMatchAction = vinMatchAction;
    }
}
