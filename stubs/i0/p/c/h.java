/*
 * Stand-in for the obfuscated holder of Kotlin's null checks (R8 merged kotlin.jvm.internal.Intrinsics
 * under this name); each member hands on to Intrinsics.
 */
package i0.p.c;

import kotlin.jvm.internal.Intrinsics;

public final class h {
    private h() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void e() {
        Intrinsics.throwNpe();
    }

    public static void f(Object value, String paramName) {
        Intrinsics.checkParameterIsNotNull(value, paramName);
    }

    /** The parameter named paramName was null: throws Kotlin's NullPointerException for it. */
    public static void f(String paramName) {
        Intrinsics.checkNotNullParameter(null, paramName);
    }

    public static void g(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
