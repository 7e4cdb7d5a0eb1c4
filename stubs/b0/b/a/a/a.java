/*
 * Stand-in for R8's outlined helpers (string building, Anko's toast) that the obfuscated build
 * gathered under this name; each member does what the outlined code did.
 */
package b0.b.a.a;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

public final class a {
    private a() {
    }

    public static String c(String prefix, String value) {
        return prefix + value;
    }

    public static StringBuilder h(String start) {
        return new StringBuilder(start);
    }

    public static String v(String start, long value) {
        return start + value;
    }

    /** requireActivity().toast(message): the expression text and the source line are unused. */
    public static void r(Fragment fragment, String expression, String message, int duration, String source) {
        Toast.makeText(fragment.requireActivity(), message, duration).show();
    }
}
