// Stands in for androidx.compose.ui.node's LayoutNode and NodeCoordinator (internal to the served Compose UI, so
// named LayoutNodeStandIn and NodeCoordinatorStandIn here, and their callers import them under the library's names)
// and shrunk node types: the layout tree, which is never built here. A NodeCoordinatorStandIn is layout
// coordinates; i is the coordinator it wraps, null for the innermost one, h_3 the next one, b1 its tail node and
// g_3 its layout node. A LayoutNodeStandIn's z are its children, u its child list, C its node chain (e the head) and h
// its measure scope. b is a delegatable node (q its modifier node), f0 a layout-aware one, c0 a measure scope.
package androidx.compose.ui.node

import androidx.compose.runtime.collection.e
import androidx.compose.ui.layout.m

open class LayoutNodeStandIn {
    @JvmField
    val C: NodeChainStandIn = NodeChainStandIn()

    @JvmField
    var h: c0? = null

    private val children = e<LayoutNodeStandIn>()

    fun z(): e<LayoutNodeStandIn> = children

    fun u(): List<LayoutNodeStandIn> = (0 until children.c).map { children.a[it] as LayoutNodeStandIn }
}

class NodeChainStandIn {
    @JvmField
    var e: androidx.compose.ui.d.c = androidx.compose.ui.d.c()
}

abstract class NodeCoordinatorStandIn : m {
    @JvmField
    var i: NodeCoordinatorStandIn? = null

    @JvmField
    var h_3: NodeCoordinatorStandIn? = null

    @JvmField
    var g_3: LayoutNodeStandIn = LayoutNodeStandIn()

    open fun b1(): androidx.compose.ui.d.c? = null
}

interface b {
    fun q(): androidx.compose.ui.d.c
}

interface f0 : b

open class c0
