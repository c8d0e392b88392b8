// Stands in for kotlinx.coroutines.internal.i: the coroutines library's DispatchedContinuation (internal, no
// public counterpart) under its shrunk name: a continuation bound to its dispatcher d (l0 = does it need to
// dispatch, v = dispatch), with its pending result f and mode c. The library makes its own continuations, none of
// which is this type, so code that looks for one finds none.
package kotlinx.coroutines.internal

import kotlin.coroutines.CoroutineContext

abstract class i<T> : Runnable {
    abstract class Dispatcher {
        abstract fun l0(context: CoroutineContext): Boolean

        abstract fun v(context: CoroutineContext, block: Runnable)
    }

    abstract val d: Dispatcher

    @JvmField
    var f: Any? = null

    @JvmField
    var c: Int = 0

    abstract fun h(cause: Throwable, state: Any?)

    abstract fun j(): Any?
}
