/*
 * Runnable whose run does nothing for ids 0 and 1 and throws for any other id. NO_OP is the shared
 * id-0 instance.
 */
package unnamed;

public final class NoOpRunnable implements Runnable {
    public final int $id;
    public static final NoOpRunnable NO_OP = new NoOpRunnable(0);

    public NoOpRunnable(int i) {
        this.$id = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$id;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
        }
    }
}
