// Stands in for androidx.compose.ui.focus.FocusModifier and the shrunk focus directions a (Jetpack Compose UI,
// served, but an internal or compiled form that plain Kotlin cannot name). i is the modifier's beyond-bounds layout, if any.
package androidx.compose.ui.focus

open class FocusModifier {
    @JvmField
    var i: androidx.compose.ui.layout.b? = null
}

/** Focus directions: c next, d previous, e left, f right, g up, h down. */
object a {
    const val c = 1
    const val d = 2
    const val e = 3
    const val f = 4
    const val g = 5
    const val h = 6
}
