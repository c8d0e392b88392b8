// Stands in for androidx.room.a0: Room's TransactionElement (internal to the served room-ktx, no public
// counterpart) under its shrunk name: the coroutine-context element that a running transaction carries, holding
// the dispatcher b the transaction's thread runs on; d is its context key.
package androidx.room

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class a0(@JvmField val b: ContinuationInterceptor) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<a0>
        get() = d

    companion object {
        @JvmField
        val d: CoroutineContext.Key<a0> = object : CoroutineContext.Key<a0> {}
    }
}
