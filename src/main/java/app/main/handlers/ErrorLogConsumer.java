/*
 * Gives RxJava a shared error callback, INSTANCE, whose accept takes any Throwable and has no
 * effect.
 */
package app.main.handlers;

public final class ErrorLogConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer<>();

    @Override
    public void accept(Throwable o) {
        // Errors are ignored.
        Throwable throwable = (Throwable) o;
    }
}
