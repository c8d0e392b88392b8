package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.RecyclerView

/** A renderer whose holders hold inner lists that share the adapter's view pool. */
interface PoolAwareViewRenderer {
    var recycledViewPool: RecyclerView.RecycledViewPool?
}
