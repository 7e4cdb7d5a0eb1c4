package unnamed

import java.lang.reflect.Constructor

// Builds a new exception of the constructor's type wrapping the given one; ct picks the constructor shape
public class ExceptionRecoverer(
  private val ct: Int,
  private val book: Any,
) : Function1<Throwable, Throwable?> {
  override fun invoke(e: Throwable): Throwable? {
    // A ct outside 0..3 throws before the constructor is used.
    if (ct !in 0..3) throw NullPointerException()
    val c = book as Constructor<Throwable>
    // Any reflective or initCause failure yields null instead of throwing.
    return runCatching {
      when (ct) {
        0 -> c.newInstance(e.message, e)
        1 -> c.newInstance(e)
        2 -> c.newInstance(e.message).also { it.initCause(e) }
        else -> c.newInstance().also { it.initCause(e) }
      }
    }.getOrNull()
  }
}
