/* Stand-in for the obfuscated holder of kotlin.text.StringsKt calls; each member hands on to it. */
package i0.u;

import java.util.List;

import kotlin.text.StringsKt;

public final class g {
    private g() {
    }

    public static boolean a(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static int g(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }

    public static List<String> l(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }

    public static CharSequence n(CharSequence text) {
        return StringsKt.trim(text);
    }
}
