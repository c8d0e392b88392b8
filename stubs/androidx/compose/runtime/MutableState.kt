// Stands in for androidx.compose.runtime.MutableState (Jetpack Compose runtime, not on this build's class path):
// a State whose value can be written.
package androidx.compose.runtime

interface MutableState<T> : State<T> {
    override var value: T
}
