// Stands in for androidx.compose.ui.d, Compose UI's Modifier under its shrunk name (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name): K chains another modifier after this one; d.c is a modifier node (its own
// delegatable node), f its coordinator and g whether it is attached.
package androidx.compose.ui

import androidx.compose.ui.node.NodeCoordinatorStandIn

interface d {
    fun K(other: d): d = if (other === this) this else CombinedD(this, other)

    open class c : androidx.compose.ui.node.b {
        override fun q(): c = this

        @JvmField
        var f: NodeCoordinatorStandIn? = null

        @JvmField
        var g: Boolean = false
    }
}

/** [outer] followed by [inner]. */
private class CombinedD(val outer: d, val inner: d) : d
