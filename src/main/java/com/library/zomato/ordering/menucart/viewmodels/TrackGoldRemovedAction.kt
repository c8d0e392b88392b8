package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.feed.model.action.FeedUtils

/**
 * A no-argument callback that logs Gold being removed, with the menu's resId, the plan id (0 when
 * there is no plan result) and the given source.
 */
class TrackGoldRemovedAction(private val viewModel: MenuFragmentViewModelImpl, private val source: Int) : () -> Unit {
    override fun invoke() {
        val resId = viewModel.menuRepository.resId
        val planId = viewModel.menuRepository.goldPlanResult?.planId ?: 0
        FeedUtils.logO2GoldRemoved(resId, planId, source)
    }
}
