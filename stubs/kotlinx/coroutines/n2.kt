// Stands in for kotlinx.coroutines.n2: the coroutines library's YieldContext (internal, no public counterpart)
// under its shrunk name: a context element whose flag `a` a dispatcher sets when it runs a yielded task in place.
package kotlinx.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class n2 : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<n2>

    @JvmField
    var a: Boolean = false
}
