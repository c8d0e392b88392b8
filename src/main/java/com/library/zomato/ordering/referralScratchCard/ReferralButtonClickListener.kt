package com.library.zomato.ordering.referralScratchCard

import android.view.View
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * A tap on the rewards page's bottom button ([view], showing [buttonData]): the tap is tracked and
 * [clickAction] runs while the page is attached. [type] tells the button (0: the page's bottom button).
 */
class ReferralButtonClickListener(
    private val fragment: ReferralScratchCardFragment,
    private val buttonData: ButtonData,
    private val clickAction: ActionItemData,
    private val view: View,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        UiKitTracker.trackClick(buttonData, "tap", null, null, null)
        val activity = fragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        resolveActionItemIfPresent(clickAction, activity, null, null)
    }
}
