package app.ocr;

import android.util.Log;

import i0.l;
import i0.p.c.n;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.TaskRunnable;

/**
 * Takes OCR text, posts it to the UI, then searches it for a plate-like number and forwards the
 * match, or "", to PlateResultLambda.
 */
public final class PlateMatchLambda extends i0.p.c.i implements i0.p.b.b<String, l> {
    @Override
    public Object b(Object textObj) {
        String text = (String) textObj;
        // Null text is ignored: nothing is posted and no result is forwarded.
        if (text != null) {

            this.activityRef.activity.runOnUiThread(new TaskRunnable(1, text, this));
            PlateResultLambda resultAction = new PlateResultLambda(this);
            // Pattern: 2-3 digits, then one Hangul syllable or a space, then 4 digits. For
            // example, "12가3456".
            String pattern = "\\d{2,3}[\uac00-\ud788\\x20]\\d{4}";

            Pattern p = Pattern.compile(pattern);
            i0.p.c.h.b(p, "Pattern.compile(pattern)");
            // Spaces are removed before matching, so the space alternative in the pattern only
            // catches other whitespace that the trim does not remove.
            String input = i0.u.g.n(f0.a.t.a.J(text, " ", "", false, 4)).toString();
            if (input == null) {
                i0.p.c.h.f("input");
                throw null;
            }

            Matcher m = p.matcher(input);
            i0.p.c.h.b(m, "nativePattern.matcher(input)");
            // Only the first match is used; later candidates in the same text are ignored.
            i0.u.c matchResult = !m.find(0) ? null : new i0.u.c(m, input);
            if (matchResult != null) {
                String output = matchResult.a.group();
                i0.p.c.h.b(output, "matchResult.group()");
                resultAction.b(output);
            } else {
                resultAction.b("");
            }

            Log.d(this.activityRef.activity.tag, "timecheck 8 " + (this.activityRef.activity.startTime - System.currentTimeMillis()));
        }
        return l.a;
    }


    public final PlateOcrActivityHolder activityRef;


    public final n resultRef;

    public PlateMatchLambda(PlateOcrActivityHolder activityRef, n resultRef) {
        super(1);
        this.activityRef = activityRef;
        this.resultRef = resultRef;
    }
}
