/*
 * Fold step over a coroutine context that saves or restores thread-context values through one
 * shared state object x. Field a holds the values, b is the next slot and c is the context.
 * COPY_TO calls updateThreadContext on each ThreadContextElement and stores the result in a[b].
 * RESTORE_FROM hands a[b] back to restoreThreadContext. Both folds must therefore visit the
 * elements in the same order, with b starting at the first saved slot.
 */
package unnamed;

import kotlinx.coroutines.ThreadContextElement;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContextCopyFold extends Lambda<j0.a.o1.x> implements Function2<j0.a.o1.x, CoroutineContext.Element, j0.a.o1.x> {
    public static final ContextCopyFold COPY_TO = new ContextCopyFold(0);
    public static final ContextCopyFold RESTORE_FROM = new ContextCopyFold(1);
    public final int $id;

    public ContextCopyFold(int i) {
        super(2);
        this.$id = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final j0.a.o1.x invoke(j0.a.o1.x state, CoroutineContext.Element element) {
        int i = this.$id;
        if (i != 0) {
            if (i == 1) {
                if (element instanceof ThreadContextElement) {
                    ThreadContextElement threadElement = (ThreadContextElement) element;
                    CoroutineContext context = state.c;
                    Object[] values = state.a;
                    int index = state.b;
                    // Only thread-context elements take a slot. With two such elements among five,
                    // slots 0 and 1 are used and b ends at 2.
                    state.b = index + 1;
                    threadElement.restoreThreadContext(context, values[index]);
                }
                return state;
            }
            // Ids other than 0 and 1 throw here.
            throw null;
        }
        if (element instanceof ThreadContextElement) {
            Object value = ((ThreadContextElement) element).updateThreadContext(state.c);
            Object[] values = state.a;
            int index = state.b;
            state.b = index + 1;
            values[index] = value;
        }
        return state;
    }
}
