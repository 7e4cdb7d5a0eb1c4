/*
 * Kotlin function object that cancels the Retrofit call held in $job when it is invoked with a
 * Throwable. Ids 0, 1 and 2 all do the same thing: they cancel the call and return Unit, and they
 * ignore the Throwable.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelOnErrorCallback extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final int $id;
    public final Object $job;

    public CancelOnErrorCallback(int i, Object obj) {
        super(1);
        this.$id = i;
        this.$job = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Throwable throwable) {
        int i = this.$id;
        if (i == 0) {
            ((retrofit2.Call) this.$job).cancel();
            return Unit.INSTANCE;
        } else if (i == 1) {
            ((retrofit2.Call) this.$job).cancel();
            return Unit.INSTANCE;
        } else if (i == 2) {
            ((retrofit2.Call) this.$job).cancel();
            return Unit.INSTANCE;
        } else {
            // Any id other than 0, 1 or 2 ends here, because throw null raises a
            // NullPointerException.
            throw null;
        }
    }
}
