package app.download;

/**
 * Stateless handler that only logs the error text, so one shared instance serves every
 * subscription.
 */
public final class ErrorLogConsumer<T> implements f0.a.q.b {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void e(Object obj) {
        q0.a.b.b(((Throwable) obj).toString());
    }
}
