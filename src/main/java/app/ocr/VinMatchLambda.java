package app.ocr;

import android.util.Log;

import i0.l;
import i0.p.c.n;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.TaskRunnable;

/**
 * Takes OCR text, posts it to the UI, then looks for a VIN-shaped run and forwards the match, or
 * "", to VinResultLambda.
 */
public final class VinMatchLambda extends i0.p.c.i implements i0.p.b.b<String, l> {
    @Override
    public Object b(Object textObj) {
        String text = (String) textObj;
        if (text != null) {

            this.activityRef.activity.runOnUiThread(new TaskRunnable(4, text, this));
            VinResultLambda resultAction = new VinResultLambda(this);
            Log.d("isCarVIN", text + ", " + resultAction);
            // Pattern: 11 word characters followed by 6 digits, 17 in total. Only group() is read,
            // so the capture group is not used.
            String pattern = "\\w{11}(\\d{6})";
            Pattern p = Pattern.compile(pattern);
            i0.p.c.h.b(p, "Pattern.compile(pattern)");
            // Spaces are removed first, so a VIN the OCR split with spaces can still match as one
            // run.
            String stripped = f0.a.t.a.J(text, " ", "", false, 4);
            Log.d("CarVIN", stripped);
            String input = i0.u.g.n(stripped).toString();
            if (input == null) {
                i0.p.c.h.f("input");
                throw null;
            }

            Matcher m = p.matcher(input);
            i0.p.c.h.b(m, "nativePattern.matcher(input)");
            // Only the first match is used; later candidates are ignored.
            i0.u.c matchResult = !m.find(0) ? null : new i0.u.c(m, input);
            if (matchResult != null) {
                String output = matchResult.a.group();
                i0.p.c.h.b(output, "matchResult.group()");
                resultAction.b(output);
            } else {
                resultAction.b("");
            }

            Log.d(this.activityRef.activity.logTag, "timecheck 8 " + (this.activityRef.activity.processStartTime - System.currentTimeMillis()));
        }
        return l.a;
    }


    public final VinOcrActivityHolder activityRef;


    public final n resultRef;

    public VinMatchLambda(VinOcrActivityHolder activityRef, n resultRef) {
        super(1);
        this.activityRef = activityRef;
        this.resultRef = resultRef;
    }
}
