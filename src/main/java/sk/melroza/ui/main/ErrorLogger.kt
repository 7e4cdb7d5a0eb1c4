/*
 * Logs each error an RxJava stream reports through Timber.
 */
package sk.melroza.ui.main

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ErrorLogger : Consumer<Any> {
    override fun accept(t: Any) {
        Timber.e((t as Throwable).toString())
    }
}
