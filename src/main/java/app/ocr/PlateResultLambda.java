/*
 * Takes a match string: a non-empty one stamps the activity's lastProcessTime and posts a task
 * carrying it to the UI thread, while an empty string does nothing.
 */
package app.ocr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import unnamed.TaskRunnable;

public final class PlateResultLambda extends Lambda<Unit> implements Function1<String, Unit> {
    @Override
    public Unit invoke(String resultObj) {
        String result = (String) resultObj;
        // Null is not accepted: h.f is called and then throw null.
        if (result == null) {
            i0.p.c.h.f("result");
            throw null;
        }

        if (result.length() > 0) {
            this.matchAction.activityRef.activity.lastProcessTime = System.currentTimeMillis();
            this.matchAction.activityRef.activity.runOnUiThread(new TaskRunnable(2, this, result));
        }
        return Unit.INSTANCE;
    }


    public final PlateMatchLambda matchAction;

    public PlateResultLambda(PlateMatchLambda matchAction) {
        super(1);
        this.matchAction = matchAction;
    }
}
