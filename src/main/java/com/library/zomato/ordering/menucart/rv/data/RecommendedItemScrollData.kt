package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Scroll to the recommendations inserted after the item at [position]: [items] are the inserted
 * rows; [shouldScroll] and [shouldSnap] ask for the scroll and the snapping of the rail.
 */
data class RecommendedItemScrollData(
    val shouldScroll: Boolean,
    val position: Int,
    val items: List<UniversalRvData>?,
    val shouldSnap: Boolean = false
)
