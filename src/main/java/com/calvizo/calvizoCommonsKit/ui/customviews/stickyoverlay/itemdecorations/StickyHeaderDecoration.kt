package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.itemdecorations

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.container.StickyContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Decides, as the list scrolls, which header sticky item is shown in [container]: the last sticky
 * item (by adapter position) that has gone, fully or partly, above the list's top padding. None
 * (-1) while every sticky item is still below it.
 */
class StickyHeaderDecoration(private val container: StickyContainer) : RecyclerView.ItemDecoration() {

    /** Adapter position to sticky item, replaced by the overlay whenever the list's data changes. */
    val stickyItems = HashMap<Int, UniversalRvData>()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        container.showStickyAt(findStickyPosition(parent))
    }

    private fun findStickyPosition(parent: RecyclerView): Int {
        if (stickyItems.isEmpty()) return -1
        val top = parent.paddingTop
        // The first item still (partly) visible below the top padding.
        var firstPosition = RecyclerView.NO_POSITION
        var firstTop = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || child.bottom <= top) continue
            if (firstPosition == RecyclerView.NO_POSITION || position < firstPosition) {
                firstPosition = position
                firstTop = child.top
            }
        }
        if (firstPosition == RecyclerView.NO_POSITION) return -1
        return stickyItems.keys
            .filter { it < firstPosition || (it == firstPosition && firstTop < top) }
            .maxOrNull() ?: -1
    }
}
