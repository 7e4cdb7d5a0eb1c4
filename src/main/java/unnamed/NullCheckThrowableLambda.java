/*
 * One-argument function that ignores its argument and returns null for ids 0 and 1. DEFAULT and
 * ALTERNATE are shared instances of those two ids. Any other id throws a NullPointerException when
 * invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullCheckThrowableLambda extends Lambda implements Function1 {
    public static final NullCheckThrowableLambda ALTERNATE = new NullCheckThrowableLambda(1);
    public static final NullCheckThrowableLambda DEFAULT = new NullCheckThrowableLambda(0);
    public final int $id;

    public NullCheckThrowableLambda(int i) {
        super(1);
        this.$id = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object throwable) {
        int i = this.$id;
        if (i != 0) {
            if (i == 1) {
                return null;
            }
            throw null;
        }
        return null;
    }
}
