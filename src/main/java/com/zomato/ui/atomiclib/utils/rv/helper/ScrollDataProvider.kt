package com.zomato.ui.atomiclib.utils.rv.helper

import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData

/** Data of a horizontal list that keeps its scroll state (and the item to scroll to) in [scrollData]. */
interface ScrollDataProvider {
    val scrollData: RecyclerViewScrollData
}
