package com.application.zomato.genericHeaderFragmentComponents

import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

/**
 * The retry of the overlay of a generic header page. [type] 0: the page is loaded again (with its
 * own post body).
 */
class HomeListOverlayClickListener(
    private val fragment: HomeListGenericHeaderFragment,
    private val type: Int
) : BaseNitroOverlay.OverlayRetryListener {

    override fun onOverlayRetry(nitroOverlayData: NitroOverlayData?) {
        when (type) {
            0 -> fragment.viewModel.fetchData(null)
        }
    }
}
