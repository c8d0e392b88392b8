// Stands in for androidx.compose.runtime.Updater (Jetpack Compose runtime, not on this build's class path):
// sets a value on the node being composed; with no node tree here, the setter is applied to nothing.
package androidx.compose.runtime

object Updater {
    @JvmStatic
    fun <T> b(composer: Composer, value: T, block: (Any?, T) -> Unit) {
    }
}
