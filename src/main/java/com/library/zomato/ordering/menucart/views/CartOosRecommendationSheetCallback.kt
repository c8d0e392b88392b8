package com.library.zomato.ordering.menucart.views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.init.providers.AnalyticsProviderHelper

/**
 * Sheet state callback of [CartOosRecommendationFragment]: a sheet swiped away is closed, and
 * tracked as a dismiss unless it closed through its button.
 */
class CartOosRecommendationSheetCallback(val fragment: CartOosRecommendationFragment) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState != BottomSheetBehavior.STATE_HIDDEN) return
        if (fragment.shouldTrackDismiss) {
            AnalyticsProviderHelper.trackEvent(UiKitTracker.provider, fragment.viewModel?.data, "dismiss", null, null)
        }
        if (fragment.isAdded) fragment.dismissAllowingStateLoss()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
