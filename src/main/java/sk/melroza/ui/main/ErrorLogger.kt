package sk.melroza.ui.main

import f0.a.q.b

internal object ErrorLogger : b<Any> {
    override fun e(t: Any) {
        // Values other than Throwable make this cast throw ClassCastException.
        q0.a.b.b((t as Throwable).toString())
    }
}
