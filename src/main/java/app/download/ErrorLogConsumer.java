package app.download;

/**
 * Stateless handler that only logs the error text, so one shared instance serves every
 * subscription.
 */
public final class ErrorLogConsumer<T> implements io.reactivex.functions.Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        q0.a.b.b(((Throwable) obj).toString());
    }
}
