/*
 * Extends SpacingItemDecoration with coloured bands. rangeColors maps ranges of adapter positions
 * to colours. getItemOffsets puts bottomOffset under the last position of each range. onDraw then
 * fills each visible child's decorated bounds, margins included, with its range's colour. The map
 * is read on every pass, not copied.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.recyclerView.SpacingItemDecoration

open class RangeColorItemDecoration(@JvmField val bottomOffset: Int, @JvmField val innerOffset: Int) : SpacingItemDecoration(bottomOffset, innerOffset) {
    @JvmField
    var rangeColors: HashMap<IntRange, Int> = HashMap()

    @JvmField
    val paint = Paint()
    @JvmField
    val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapterPosition = parent.getChildAdapterPosition(view)
        for (range in rangeColors.keys) {
            // With ranges 0..2 and 5..7, only positions 2 and 7 get bottomOffset here. Every other
            // position keeps what the super call set.
            if (range.last == adapterPosition) {
                outRect.bottom = bottomOffset
                break
            }
        }
    }

    final override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)
            // Paint the child's background with the color of the first range holding its position
            for ((range, color) in rangeColors) {
                // HashMap iteration order is not insertion order. When ranges overlap, the colour
                // a shared position receives depends on the map's hashing.
                if (range.contains(adapterPosition)) {
                    paint.color = color

                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    canvas.drawRect(bounds, paint)
                    break
                }
            }
        }
    }
}
