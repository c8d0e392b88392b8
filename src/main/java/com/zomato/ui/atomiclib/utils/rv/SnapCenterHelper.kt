/*
 * Snap helper for linear lists that settles on the first visible item and lines up its start edge
 * with the padded start of the list. findSnapView picks that item, or the next one when less than
 * half of it shows. calculateDistanceToFinalSnap turns the chosen item into the scroll needed. An
 * orientation helper for each axis is created on first use and then cached. Once the last item is
 * fully visible, no view is chosen, so the list rests at its end.
 */
package com.zomato.ui.atomiclib.utils.rv

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class SnapCenterHelper : LinearSnapHelper() {
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
    }

    /**
     * Each axis the layout can scroll gets the target's decorated start minus the start padding,
     * and the other axis gets 0. For example, a target starting at -80 with padding 0 needs a
     * scroll of -80 to sit flush.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2)

        if (layoutManager.canScrollVertically()) {
            verticalHelper
                ?: OrientationHelper.createVerticalHelper(layoutManager).apply { verticalHelper = this }

            val helper = verticalHelper ?: throw NullPointerException()

            out[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollHorizontally()) {
            horizontalHelper
                ?: OrientationHelper.createHorizontalHelper(layoutManager).apply { horizontalHelper = this }

            val helper = horizontalHelper ?: throw NullPointerException()

            out[1] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        } else {
            out[1] = 0
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {

        if (layoutManager is LinearLayoutManager) {

            return when {
                layoutManager.canScrollVertically() -> {
                    verticalHelper
                        ?: OrientationHelper.createVerticalHelper(layoutManager).apply { verticalHelper = this }

                    val helper = verticalHelper ?: throw NullPointerException()

                    findCenterView(layoutManager, helper)
                }
                else -> {
                    horizontalHelper
                        ?: OrientationHelper.createHorizontalHelper(layoutManager).apply { horizontalHelper = this }

                    val helper = horizontalHelper ?: throw NullPointerException()

                    findCenterView(layoutManager, helper)
                }
            }
        }
        // Other layout managers fall back to LinearSnapHelper's centre-based choice.
        return super.findSnapView(layoutManager)
    }

    fun findCenterView(
        layoutManager: RecyclerView.LayoutManager?,
        helper: OrientationHelper
    ): View? {
        if (layoutManager is LinearLayoutManager) {
            val firstChild = layoutManager.findFirstVisibleItemPosition()
            // True when the last item is fully on screen, which stops any snap target from being
            // chosen.
            val lastChild = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1

            if (firstChild != RecyclerView.NO_POSITION && !lastChild) {
                val child = layoutManager.findViewByPosition(firstChild)
                // The first item is kept while at least half of it is visible. A 200px item ending
                // at 120 passes (120 >= 100), but one ending at 60 hands over to the next
                // position.
                if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                    && helper.getDecoratedEnd(child) > 0
                ) {
                    return child
                } else {
                    if (layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.itemCount - 1) {
                        return layoutManager.findViewByPosition(firstChild + 1)
                    }
                }
            }
        } else {
            return super.findSnapView(layoutManager)
        }
        // Null means no snap: nothing is visible, or the list already shows its last item in full.
        return null
    }
}
