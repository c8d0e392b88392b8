package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.itemdecorations

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.container.StickyContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Decides, as the list scrolls, which footer sticky item is shown in [container]: the first sticky
 * item (by adapter position) that is still, fully or partly, below the list's bottom padding. None
 * (-1) once every sticky item has come into view.
 */
class StickyFooterDecoration(private val container: StickyContainer) : RecyclerView.ItemDecoration() {

    /** Adapter position to sticky item, replaced by the overlay whenever the list's data changes. */
    val stickyItems = HashMap<Int, UniversalRvData>()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        container.showStickyAt(findStickyPosition(parent))
    }

    private fun findStickyPosition(parent: RecyclerView): Int {
        if (stickyItems.isEmpty()) return -1
        val bottom = parent.height - parent.paddingBottom
        // The last item still (partly) visible above the bottom padding.
        var lastPosition = RecyclerView.NO_POSITION
        var lastBottom = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || child.top >= bottom) continue
            if (lastPosition == RecyclerView.NO_POSITION || position > lastPosition) {
                lastPosition = position
                lastBottom = child.bottom
            }
        }
        if (lastPosition == RecyclerView.NO_POSITION) return -1
        return stickyItems.keys
            .filter { it > lastPosition || (it == lastPosition && lastBottom > bottom) }
            .minOrNull() ?: -1
    }
}
