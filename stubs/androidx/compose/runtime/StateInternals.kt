// Stands in for shrunk state types of androidx.compose.runtime (Jetpack Compose runtime, served, but an internal or compiled form that plain Kotlin cannot name): h0 and j1 are read-only states (j1 the one remembered in a composition); j1Of makes one holding a
// fixed value.
package androidx.compose.runtime

interface h0<T> : State<T>

interface j1<T> : h0<T>

fun <T> j1Of(value: T): j1<T> = object : j1<T> {
    override val value: T = value
}
