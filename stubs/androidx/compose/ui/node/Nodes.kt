// Stands in for androidx.compose.ui.node's LayoutNode and NodeCoordinator and shrunk node types (Jetpack Compose
// UI, not on this build's class path): the layout tree, which is never built here. A NodeCoordinator is layout
// coordinates; i is the coordinator it wraps, null for the innermost one, h_3 the next one, b1 its tail node and
// g_3 its layout node. A LayoutNode's z are its children, u its child list, C its node chain (e the head) and h
// its measure scope. b is a delegatable node (q its modifier node), f0 a layout-aware one, c0 a measure scope.
package androidx.compose.ui.node

import androidx.compose.runtime.collection.e
import androidx.compose.ui.layout.m

open class LayoutNode {
    @JvmField
    val C: NodeChain = NodeChain()

    @JvmField
    var h: c0? = null

    private val children = e<LayoutNode>()

    fun z(): e<LayoutNode> = children

    fun u(): List<LayoutNode> = (0 until children.c).map { children.a[it] as LayoutNode }
}

class NodeChain {
    @JvmField
    var e: androidx.compose.ui.d.c = androidx.compose.ui.d.c()
}

abstract class NodeCoordinator : m {
    @JvmField
    var i: NodeCoordinator? = null

    @JvmField
    var h_3: NodeCoordinator? = null

    @JvmField
    var g_3: LayoutNode = LayoutNode()

    open fun b1(): androidx.compose.ui.d.c? = null
}

interface b {
    fun q(): androidx.compose.ui.d.c
}

interface f0 : b

open class c0
