// Stands in for androidx.compose.ui.node's LayoutNode and NodeCoordinator (Jetpack Compose UI, not on this
// build's class path): the layout tree, which is never built here.
package androidx.compose.ui.node

open class LayoutNode

abstract class NodeCoordinator
