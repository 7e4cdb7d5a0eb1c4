package sk.melroza.ui.main

import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Any> {
    override fun accept(t: Any) {
        // Values other than Throwable make this cast throw ClassCastException.
        q0.a.b.b((t as Throwable).toString())
    }
}
