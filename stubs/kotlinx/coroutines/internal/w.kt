// Stands in for kotlinx.coroutines.internal.w: the coroutines library's ScopeCoroutine (internal API, no public
// counterpart) under its shrunk name: the coroutine of a scope builder. q0 completes it with the given result and
// returns its state (p1.b while children still run, an x for a failure, else the value).
package kotlinx.coroutines.internal

abstract class w<T> {
    abstract fun q0(state: Any?): Any?
}
