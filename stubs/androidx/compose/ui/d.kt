// Stands in for androidx.compose.ui.d, Compose UI's Modifier under its shrunk name (Jetpack Compose UI, not on
// this build's class path): K chains another modifier after this one; d.c is a modifier node (its own
// delegatable node), f its coordinator and g whether it is attached.
package androidx.compose.ui

import androidx.compose.ui.node.NodeCoordinator

interface d {
    fun K(other: d): d = if (other === this) this else CombinedModifier(this, other)

    open class c : androidx.compose.ui.node.b {
        override fun q(): c = this

        @JvmField
        var f: NodeCoordinator? = null

        @JvmField
        var g: Boolean = false
    }
}

/** [outer] followed by [inner]. */
class CombinedModifier(val outer: d, val inner: d) : d
