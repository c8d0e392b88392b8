// Stands in for kotlinx.coroutines.p1: the coroutines library's job-state helpers (internal, no public
// counterpart) under their shrunk names: b, the marker of a job still waiting for its children, and a, which
// unwraps a completed state to its value.
package kotlinx.coroutines

object p1 {
    @JvmField
    val b: Any = Any()

    @JvmStatic
    fun a(state: Any?): Any? = state
}
