/*
 * In mode 0 it feeds blocker lists into the fragment's blocker manager and starts showing them
 * when none is on screen. Any other mode shrinks the gradient view's height as a float value
 * rises.
 */
package com.zomato.crystal.view

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.utils.OrderingViewUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.lib.data.action.BlockerItemData

class CrystalBottomSheetBlockerObserver(val fragment: CrystalBottomSheetFragmentV2, val mode: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = t as List<BlockerItemData>?
                val blockerManager = fragment.blockerDelegate.value
                // Becomes true only if at least one item was queued. A null or empty list
                // therefore counts as having no blockers.
                var hasBlockers = false
                if (items != null) {
                    for (data in items) {
                        val blockerConfig = data.blockerConfig
                        // Blockers whose config id is 2 are not queued
                        if (!(blockerConfig != null && OrderingViewUtils.safeToInt(blockerConfig.id) == 2)) {
                            blockerManager.pendingBlockers.add(data)
                            hasBlockers = true
                        }
                    }
                }
                // If a blocker is already showing, new items just wait in the queue. If nothing
                // was queued and nothing is showing, the listener is told that blockers are
                // handled.
                if (hasBlockers && !blockerManager.isShowing.get()) {
                    // The flag is set before showNext, so later emissions see a blocker as showing
                    // and only queue.
                    blockerManager.isShowing.set(true)
                    blockerManager.showNext()
                } else if (!hasBlockers && !blockerManager.isShowing.get()) {
                    blockerManager.listener.onBlockersHandled()
                }
            }
            else -> {
                val value = t as Float
                if (fragment.context != null) {
                    val gradientMaxHeight = ResourceHelper.getDimension(R.dimen.sushi_spacing_loose)
                    // A value of 0 gives the full sushi_spacing_loose height, 0.25 gives three
                    // quarters of it, and 1 gives zero. The result is truncated toward zero by
                    // toInt.
                    val height = (gradientMaxHeight * (1 - value)).toInt()
                    fragment.gradientView?.let { view ->
                        OrderingViewUtils.setViewHeight(height, view)
                    }
                }
            }
        }
    }
}
