/*
 * Posts recognized text to the activity's UI thread, then searches it for a plate-number pattern
 * and hands the first match, or an empty string, to a PlateResultLambda tied to this instance.
 * Null text is ignored, and a timing line is logged at the end.
 */
package app.ocr;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.TaskRunnable;

public final class PlateMatchLambda extends Lambda<Unit> implements Function1<String, Unit> {
    @Override
    public Unit invoke(String textObj) {
        String text = (String) textObj;
        if (text != null) {

            this.activityRef.activity.runOnUiThread(new TaskRunnable(1, text, this));
            PlateResultLambda resultAction = new PlateResultLambda(this);
            // Two or three digits, one character from the range U+AC00 to U+D788 or a space, then
            // four digits.
            String pattern = "\\d{2,3}[\uac00-\ud788\\x20]\\d{4}";

            Pattern p = Pattern.compile(pattern);
            i0.p.c.h.b(p, "Pattern.compile(pattern)");
            // Spaces are removed and the ends trimmed before matching, so "12가 3456" becomes
            // "12가3456" and matches whole.
            String input = StringsKt.trim(text.replace(" ", "")).toString();
            if (input == null) {
                i0.p.c.h.f("input");
                throw null;
            }

            Matcher m = p.matcher(input);
            i0.p.c.h.b(m, "nativePattern.matcher(input)");
            // find(0) resets the matcher and takes the leftmost match anywhere in the input; null
            // marks no match.
            Matcher matchResult = !m.find(0) ? null : m;
            if (matchResult != null) {
                String output = matchResult.group();
                i0.p.c.h.b(output, "matchResult.group()");
                resultAction.invoke(output);
            } else {
                resultAction.invoke("");
            }

            // Logs startTime minus now, so the value is negative: started at 1000 ms and logged at
            // 1250 ms prints -250.
            Log.d(this.activityRef.activity.tag, "timecheck 8 " + (this.activityRef.activity.startTime - System.currentTimeMillis()));
        }
        return Unit.INSTANCE;
    }


    public final PlateOcrActivityHolder activityRef;


    public final Ref.ObjectRef resultRef;

    public PlateMatchLambda(PlateOcrActivityHolder activityRef, Ref.ObjectRef resultRef) {
        super(1);
        this.activityRef = activityRef;
        this.resultRef = resultRef;
    }
}
