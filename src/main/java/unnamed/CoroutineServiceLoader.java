/*
 * Supplies kotlinx.coroutines' Android exception pre-handler and Android dispatcher factory as
 * one-element iterators, the shape a ServiceLoader lookup returns. Each call builds a new
 * instance. Any Throwable from construction is rethrown as ServiceConfigurationError, keeping the
 * message and the cause.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public abstract class CoroutineServiceLoader {
    public static Iterator<CoroutineExceptionHandler> exceptionHandlers() {
        try {
            AndroidExceptionPreHandler service = new AndroidExceptionPreHandler();
            return Arrays.asList(new CoroutineExceptionHandler[]{service}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Iterator<AndroidDispatcherFactory> dispatcherFactories() {
        try {
            AndroidDispatcherFactory service = new AndroidDispatcherFactory();
            return Arrays.asList(service).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
