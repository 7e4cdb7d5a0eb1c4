/*
 * Posts recognized text to the activity's UI thread and logs it, then looks for a 17-character run
 * of the expected shape and passes the first one found, or an empty string, to a VinResultLambda
 * built for this call. Null text is skipped, and a timing line closes the work.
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

public final class VinMatchLambda extends Lambda<Unit> implements Function1<String, Unit> {
    @Override
    public Unit invoke(String textObj) {
        String text = (String) textObj;
        if (text != null) {

            this.activityRef.activity.runOnUiThread(new TaskRunnable(4, text, this));
            VinResultLambda resultAction = new VinResultLambda(this);
            Log.d("isCarVIN", text + ", " + resultAction);
            // Eleven word characters then six digits; \w also accepts digits and underscore, so
            // "AB_CDEFGHJK123456" matches, and group() below returns all 17 characters, not just
            // the captured six.
            String pattern = "\\w{11}(\\d{6})";
            Pattern p = Pattern.compile(pattern);
            i0.p.c.h.b(p, "Pattern.compile(pattern)");
            String stripped = text.replace(" ", "");
            Log.d("CarVIN", stripped);
            String input = StringsKt.trim(stripped).toString();
            if (input == null) {
                i0.p.c.h.f("input");
                throw null;
            }

            Matcher m = p.matcher(input);
            i0.p.c.h.b(m, "nativePattern.matcher(input)");
            // find(0) takes the leftmost match, so in a longer run only the first 17 characters
            // that fit are kept.
            Matcher matchResult = !m.find(0) ? null : m;
            if (matchResult != null) {
                String output = matchResult.group();
                i0.p.c.h.b(output, "matchResult.group()");
                resultAction.invoke(output);
            } else {
                resultAction.invoke("");
            }

            Log.d(this.activityRef.activity.logTag, "timecheck 8 " + (this.activityRef.activity.processStartTime - System.currentTimeMillis()));
        }
        return Unit.INSTANCE;
    }


    public final VinOcrActivityHolder activityRef;


    public final Ref.ObjectRef resultRef;

    public VinMatchLambda(VinOcrActivityHolder activityRef, Ref.ObjectRef resultRef) {
        super(1);
        this.activityRef = activityRef;
        this.resultRef = resultRef;
    }
}
