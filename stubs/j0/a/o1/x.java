/*
 * Stand-in for kotlinx.coroutines.internal.ThreadState (the obfuscated build reached its fields
 * directly; the served library keeps them private): the saved thread-context values (a), the
 * cursor (b) and the context they belong to (c), as unnamed.ContextCopyFold reads them.
 */
package j0.a.o1;

import kotlin.coroutines.CoroutineContext;

public final class x {
    public final Object[] a;
    public int b;
    public final CoroutineContext c;

    public x(CoroutineContext context, int size) {
        this.c = context;
        this.a = new Object[size];
    }
}
