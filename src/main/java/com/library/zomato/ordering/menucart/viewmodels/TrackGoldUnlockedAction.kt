package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.feed.model.action.FeedUtils

/**
 * A no-argument callback that logs Gold being unlocked. It sends the menu's resId, the plan id (0
 * without a plan result), the source, the SDK's tracking info and the repository's gold discount.
 */
class TrackGoldUnlockedAction(private val viewModel: MenuFragmentViewModelImpl, private val source: Int) : () -> Unit{
    override fun invoke() {
        val resId = viewModel.menuRepository.resId
        val planId = viewModel.menuRepository.goldPlanResult?.planId ?: 0
        FeedUtils.logO2GoldUnlocked(resId, planId, source,
            OrderSDK.getInstance().getTrackingInfo(),viewModel.menuRepository.goldDiscount)
    }
}
