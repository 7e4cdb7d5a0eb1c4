/*
 * Stand-in for an R8 static-merge class that gathered helpers of several libraries (kotlin.text,
 * kotlin's lazy and Result, RxKotlin's addTo, Anko's alert); each member hands on to the real one.
 */
package f0.a.t;

import android.content.Context;
import android.content.DialogInterface;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;

public final class a {
    private a() {
    }

    public static boolean q(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static String J(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static boolean P(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static void V(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static <T> Lazy<T> z(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static Disposable b(Disposable disposable, CompositeDisposable composite) {
        composite.add(disposable);
        return disposable;
    }

    /**
     * Unidentified helper that both OCR screens call on their activity right after the success beep,
     * ignoring its result; it stands in as the identity.
     */
    public static Context a0(Context context) {
        return context;
    }

    public static AlertBuilder<DialogInterface> c(Context context, CharSequence message, CharSequence title,
                                                  Function1<? super AlertBuilder<? extends DialogInterface>, Unit> init) {
        return AndroidDialogsKt.alert(context, message, title, init);
    }
}
