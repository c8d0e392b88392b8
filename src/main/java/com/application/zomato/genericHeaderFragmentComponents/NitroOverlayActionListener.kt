/*
 * Routes overlay retry and refresh taps to the screen that owns the overlay, chosen by type. Type
 * 0 refetches the generic header fragment's data, 1 reloads a referral scratch card's initial
 * data, and any other type reloads the web view page. Retry and refresh run the same code. The
 * cast throws if type and fragment disagree.
 */
package com.application.zomato.genericHeaderFragmentComponents

import com.library.zomato.ordering.referralScratchCard.ReferralScratchCardFragment
import com.library.zomato.ordering.webview.WebViewFragment
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

class NitroOverlayActionListener(
    private val fragment: BaseFragment,
    private val type: Int,
) : BaseNitroOverlay.RefreshClickListener, BaseNitroOverlay.OverlayRetryListener {
    override fun onOverlayRetry(nitroOverlayData: NitroOverlayData?) = onRefreshClick(nitroOverlayData)

    override fun onRefreshClick(overlayData: NitroOverlayData?) {
        when (type) {
            0 -> {
                (fragment as HomeListGenericHeaderFragment).viewModel
                    .fetchData(null)
            }

            1 -> {
                (fragment as ReferralScratchCardFragment).viewModel
                    ?.hitInitialData()
            }

            else -> {
                (fragment as WebViewFragment).reloadPage()
            }
        }
    }
}
