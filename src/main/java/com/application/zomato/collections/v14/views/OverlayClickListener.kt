package com.application.zomato.collections.v14.views

import com.library.zomato.ordering.menucart.views.CartOosRecommendationFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

/**
 * The retry tap on a page's error overlay; [kind] picks the page, which [target] is cast to.
 */
class OverlayClickListener(val target: Any, val kind: Int) : BaseNitroOverlay.OverlayRetryListener {

    override fun onOverlayRetry(nitroOverlayData: NitroOverlayData?) {
        when (kind) {
            3 -> {
                // The out-of-stock recommendations sheet loads the tab on screen again.
                val fragment = target as CartOosRecommendationFragment
                fragment.viewModel?.loadTabData(fragment.viewModel?.selectedTabId)
            }
        }
    }
}
