/*
 * Handles tab selection on the out-of-stock sheet: a tab tagged with CartSimilarItemTabData makes
 * the view model load that tab's dishes.
 */
package com.library.zomato.ordering.menucart.views

import com.google.android.material.tabs.TabLayout
import com.library.zomato.ordering.menucart.rv.data.cart.CartSimilarItemTabData

/** Loads the similar dishes of the tab picked on [CartOosRecommendationFragment]. */
class CartSimilarItemTabSelectedListener(val fragment: CartOosRecommendationFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tabData = tab?.tag as? CartSimilarItemTabData ?: return
        val viewModel = fragment.viewModel ?: return
        // A tab that is already selected loads nothing. selectedTabId is set before loading
        // because the view model drops replies for any other tab.
        if (viewModel.selectedTabId == tabData.id) return
        viewModel.selectedTabId = tabData.id
        viewModel.loadTabData(tabData.id)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
