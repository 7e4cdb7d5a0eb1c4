package app.main.handlers;

/**
 * Stream error consumer that drops every error it receives.
 */
public final class ErrorLogConsumer<T> implements f0.a.q.b {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer<>();

    @Override
    public void e(Object o) {
        // Errors are ignored.
        Throwable throwable = (Throwable) o;
    }
}
