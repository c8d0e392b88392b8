/*
 * Passes scratch view callbacks on to the activity and decides when a scratch counts as complete.
 */
package com.library.zomato.ordering.referralScratchCard.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.atom.ZScratchViewV2

class ScratchListener(
    private val activity: DetailedScratchCardActivity,
    private val actionItem: ActionItemData
) : ZScratchViewV2.OnScratchListener {
    override fun onRevealed(view: ZScratchViewV2?) {
        // A full reveal completes the scratch only when scratchContract gives no threshold.
        if (activity.scratchContract?.getScratchThreshold() == null) {
            activity.handleScratchComplete(actionItem)
        }
    }

    override fun onScratchStarted() = activity.handleScratchStart()

    override fun onRevealPercentChanged(percentage: Float) {
        // With a threshold, completion fires when the fraction times 100 exceeds it. For example,
        // 0.61 against 60 gives 61 > 60. Every later change that stays above the threshold calls
        // handleScratchComplete again.
        activity.scratchContract?.getScratchThreshold()?.apply {
            if (percentage * 100 > this) {
                activity.handleScratchComplete(actionItem)
            }
        }
    }

}
