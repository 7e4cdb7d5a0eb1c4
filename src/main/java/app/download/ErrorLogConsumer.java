/*
 * Rx error consumer that logs each throwable it receives at error level through Timber, shared as
 * one static instance.
 */
package app.download;

import timber.log.Timber;

public final class ErrorLogConsumer<T> implements io.reactivex.functions.Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        Timber.e(((Throwable) obj).toString());
    }
}
