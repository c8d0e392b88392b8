package com.application.zomato.pro.common.utils

import android.view.View
import com.zomato.android.zcommons.overlay.NitroOverlayData

/**
 * The full-page overlays a page shows over its list: a loader while it fetches, an error page with a
 * retry, or none once the page is there.
 */
object NitroUtils {

    /** A full-page loader. */
    @JvmStatic
    fun loadingOverlay(): NitroOverlayData = NitroOverlayData().apply {
        overlayType = NitroOverlayData.OVERLAY_TYPE_PROGRESS
        sizeType = 1
    }

    /** The network-error page; its retry button runs [retry]. */
    @JvmStatic
    fun errorOverlay(retry: () -> Unit): NitroOverlayData = NitroOverlayData().apply {
        overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
        ncvType = 1
        sizeType = 1
        ncvRefreshClickListener = View.OnClickListener { retry() }
    }

    /** [show] true: the page itself shows (no overlay over it); false: the loader covers it. */
    @JvmStatic
    fun overlay(show: Boolean): NitroOverlayData = if (show) {
        NitroOverlayData().apply { overlayType = NitroOverlayData.OVERLAY_TYPE_NONE }
    } else {
        loadingOverlay()
    }
}
