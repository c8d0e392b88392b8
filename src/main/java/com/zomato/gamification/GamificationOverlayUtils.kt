package com.zomato.gamification

import com.application.zomato.R
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper

/** The full-screen overlays of the game screens: a loader while a page loads, and an error page with a retry. */
object GamificationOverlayUtils {

    /**
     * The error page of no-content type [noContentType] showing [message], whose button runs
     * [retry].
     */
    @JvmStatic
    fun getErrorOverlayData(noContentType: Int, message: String, retry: () -> Unit): NitroOverlayData =
        NitroOverlayData().apply {
            sizeType = 5
            overlayType = 1
            setNcvRefreshClickListener { retry() }
            noContentViewData = NoContentViewData(noContentType).also {
                it.title = message
                it.imageRes = R.drawable.ncv_something_went_wrong
                it.buttonText = ResourceHelper.getString(R.string.data_kit_try_again)
            }
        }

    /** The loader over the whole page while [show] is true; an empty overlay, which hides it, otherwise. */
    @JvmStatic
    fun getLoadingOverlayData(show: Boolean): NitroOverlayData =
        NitroOverlayData().apply {
            sizeType = 5
            overlayType = if (show) 2 else 0
        }
}
