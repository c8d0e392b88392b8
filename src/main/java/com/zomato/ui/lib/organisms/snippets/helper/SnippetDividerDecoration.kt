/*
 * Reserves and paints a divider strip under each list item whose object from itemAt is
 * SnippetDividerData. getItemOffsets grows that item's bottom inset by dividerHeight, and onDraw
 * fills exactly that strip. Both go through hasDivider, so the space reserved and the strip
 * painted stay in step.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.data.SnippetDividerData

/**
 * Draws a hairline divider below each list item that is [SnippetDividerData] and leaves room for
 * it; [itemAt] gives the item at an adapter position.
 */
class SnippetDividerDecoration(
    private val itemAt: (Int) -> Any?,
    private val dividerHeight: Int = DEFAULT_HEIGHT_PX,
    dividerColor: Int = DEFAULT_COLOR
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    /**
     * Tests for NO_POSITION first, so itemAt is never called with it.
     */
    private fun hasDivider(position: Int): Boolean =
        position != RecyclerView.NO_POSITION && itemAt(position) is SnippetDividerData

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(parent.getChildAdapterPosition(view))) outRect.bottom += dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent.getChildAdapterPosition(child))) continue
            // The strip starts at the child's bottom plus translationY: bottom 200 and height 1
            // fill 200 to 201, the space getItemOffsets added.
            val top = child.bottom.toFloat() + child.translationY
            c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + dividerHeight, paint)
        }
    }

    private companion object {
        const val DEFAULT_HEIGHT_PX = 1
        const val DEFAULT_COLOR = 0xFFE8E8E8.toInt()
    }
}
