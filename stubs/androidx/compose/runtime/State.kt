// Stands in for androidx.compose.runtime.State (Jetpack Compose runtime, not on this build's class path):
// a value holder that is read through `value`.
package androidx.compose.runtime

interface State<T> {
    val value: T
}
