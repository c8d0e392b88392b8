/*
 * Scales each visible child of a LinearLayoutManager by how far its centre lies from the list's
 * centre along the scroll axis. The scaling runs after every layout pass and after every scroll
 * along the manager's own orientation, and all three hooks share scaleChildren.
 */
package com.zomato.ui.lib.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A horizontal layout manager that scales each child by its distance from the list's centre: the
 * centred child is drawn at full size and children shrink down to [1 - shrinkAmount] at
 * [shrinkDistance] (a fraction of the list width) away from it.
 */
class CenterZoomLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.HORIZONTAL,
    reverseLayout: Boolean = false,
    private val shrinkAmount: Float = 0.15f,
    private val shrinkDistance: Float = 0.9f
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        if (orientation == HORIZONTAL) scaleChildren()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        if (orientation == VERTICAL) scaleChildren()
        return scrolled
    }

    private fun scaleChildren() {
        val horizontal = orientation == HORIZONTAL
        val size = if (horizontal) width else height
        // A size of 0 or less would make maxDistance 0 and divide by zero in the scale below, so
        // nothing is scaled.
        if (size <= 0) return
        val mid = size / 2f
        val maxDistance = shrinkDistance * mid
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childMid = if (horizontal) {
                (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            } else {
                (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            }
            val distance = min(maxDistance, abs(mid - childMid))
            // With the defaults, a width of 1000 gives mid 500 and maxDistance 450. A child
            // centred at 725 is 225 away, so its scale is 1 - 0.15 * 225 / 450 = 0.925. From 450
            // away on, the scale stays at 0.85.
            val scale = 1f - shrinkAmount * distance / maxDistance
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
