// Stands in for kotlinx.coroutines.m: the coroutines library's CancellableContinuationImpl (internal, no public
// counterpart) under its shrunk name: a continuation of delegate resumed in the given mode. x() resets a reused
// one for another suspension; a stand-in cannot be reused, so it answers false.
package kotlinx.coroutines

import kotlin.coroutines.Continuation

class m<T>(@JvmField val delegate: Continuation<T>, @JvmField val mode: Int) {
    fun x(): Boolean = false
}
