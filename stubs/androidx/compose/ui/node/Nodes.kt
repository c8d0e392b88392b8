// Stands in for androidx.compose.ui.node's LayoutNode and NodeCoordinator (Jetpack Compose UI, not on this
// build's class path): the layout tree, which is never built here. A NodeCoordinator is layout coordinates;
// i is the coordinator it wraps, null for the innermost one.
package androidx.compose.ui.node

import androidx.compose.ui.layout.m

open class LayoutNode

abstract class NodeCoordinator : m {
    @JvmField
    var i: NodeCoordinator? = null
}
