/* Stand-in for the obfuscated name of timber.log.Timber's static calls; each member hands on to Timber. */
package q0.a;

import timber.log.Timber;

public final class b {
    private b() {
    }

    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void b(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void c(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.w(message, args);
    }
}
