/*
 * Tracks similar-item tab impressions: each tab's data is tracked once, and the flag for that
 * lives on its CartSimilarItemTabData.
 */
package com.library.zomato.ordering.menucart.views

import com.google.android.material.tabs.TabLayout
import com.library.zomato.ordering.menucart.rv.data.cart.CartSimilarItemTabData
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.init.providers.AnalyticsProviderHelper

/** Tracks each similar-item tab of [CartOosRecommendationFragment] once, when it first shows. */
class CartSimilarItemTabImpressionListener(val fragment: CartOosRecommendationFragment) :
    CartSimilarItemTabsLayout.TabImpressionListener {

    override fun onTabImpression(tab: TabLayout.Tab) {
        val tabData = tab.tag as? CartSimilarItemTabData ?: return
        // The flag on the data decides, not the tab itself, so a tab reported again after
        // removeAllTabs is still not tracked twice.
        if (tabData.isTracked) return
        tabData.isTracked = true
        AnalyticsProviderHelper.trackEvent(UiKitTracker.provider, tabData, "impression", null, null)
    }
}
