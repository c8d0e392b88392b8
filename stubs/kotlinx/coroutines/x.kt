// Stands in for kotlinx.coroutines.x: the coroutines library's CompletedExceptionally (internal, no public
// counterpart) under its shrunk name: the state of a job that completed with the failure a.
package kotlinx.coroutines

open class x(@JvmField val a: Throwable)
