package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

/**
 * A decoration that draws nothing: each time the list lays out or scrolls (it draws then), it
 * hands every shown row to [callback], with how far the list has scrolled, so that the rows can
 * follow the scroll (e.g. a parallax header or a fading title).
 */
open class RvBinderOnScrollChangeListener(
    private val callback: Callback
) : RecyclerView.ItemDecoration() {

    /** Told about each shown row while the list scrolls. */
    interface Callback {
        /**
         * [holder] at adapter [position] is shown in [parent]; [scrollOffset] is how far the list
         * has scrolled from its top, in pixels.
         */
        fun onScrollChanged(parent: RecyclerView, holder: RecyclerView.ViewHolder, position: Int, scrollOffset: Int)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val scrollOffset = parent.computeVerticalScrollOffset()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i) ?: continue
            val holder = parent.getChildViewHolder(child) ?: continue
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) continue
            callback.onScrollChanged(parent, holder, position, scrollOffset)
        }
    }
}
