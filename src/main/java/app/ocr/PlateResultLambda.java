package app.ocr;

import i0.l;

import unnamed.TaskRunnable;

public final class PlateResultLambda extends i0.p.c.i implements i0.p.b.b<String, l> {
    @Override
    public Object b(Object resultObj) {
        String result = (String) resultObj;
        if (result == null) {
            i0.p.c.h.f("result");
            throw null;
        }

        // An empty string means no plate matched; only a real match updates lastProcessTime and
        // posts UI work.
        if (result.length() > 0) {
            this.matchAction.activityRef.activity.lastProcessTime = System.currentTimeMillis();
            // Posted to the UI thread because the result is reached from the OCR callback thread.
            this.matchAction.activityRef.activity.runOnUiThread(new TaskRunnable(2, this, result));
        }
        return l.a;
    }


    public final PlateMatchLambda matchAction;

    public PlateResultLambda(PlateMatchLambda matchAction) {
        super(1);
        this.matchAction = matchAction;
    }
}
