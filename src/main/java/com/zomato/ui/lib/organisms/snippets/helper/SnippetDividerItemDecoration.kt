/*
 * Reserves space under each list item for which the provider gives divider data, and paints a
 * dividerHeight strip there. getItemOffsets and onDraw make the same NO_POSITION and provider
 * checks, so the space reserved and the strip painted stay in step. In each of these passes, the
 * provider is asked once per item.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.data.SnippetDividerData

/**
 * Draws a hairline divider below every list item for which [provider] gives divider data, and
 * leaves room for it under the item.
 */
class SnippetDividerItemDecoration(
    private val provider: Provider,
    private val dividerHeight: Int = DEFAULT_HEIGHT_PX,
    dividerColor: Int = DEFAULT_COLOR
) : RecyclerView.ItemDecoration() {

    /** Tells, by adapter position, which items have a divider below them. */
    interface Provider {
        /**
         * Only whether the result is null matters here; this decoration reads nothing from the
         * data.
         */
        fun getDividerData(position: Int): SnippetDividerData?
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    /**
     * Adds dividerHeight to the bottom inset, so the strip onDraw fills lies in space the layout
     * has left below the item.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && provider.getDividerData(position) != null) {
            outRect.bottom += dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || provider.getDividerData(position) == null) continue
            // The strip begins at the child's bottom plus translationY: bottom 300, translationY 0
            // and height 1 fill 300 to 301.
            val top = child.bottom.toFloat() + child.translationY
            c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + dividerHeight, paint)
        }
    }

    private companion object {
        const val DEFAULT_HEIGHT_PX = 1
        const val DEFAULT_COLOR = 0xFFE8E8E8.toInt()
    }
}
