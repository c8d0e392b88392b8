package com.daldelia.quickdelivery.ui.screens.feed.utils

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the feed so the snapped item's top lands just under the toolbar: the offset is read from
 * [getToolbarOffset] at each snap, as the toolbar may grow or shrink while the feed scrolls.
 */
class FeedSnapHelper(private val getToolbarOffset: () -> Int) : LinearSnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val distance = IntArray(2)
        if (layoutManager.canScrollVertically()) {
            distance[1] = layoutManager.getDecoratedTop(targetView) - getToolbarOffset()
        }
        if (layoutManager.canScrollHorizontally()) {
            distance[0] = layoutManager.getDecoratedLeft(targetView)
        }
        return distance
    }
}
