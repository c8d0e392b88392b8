package com.zomato.library.editiontsp.misc

import com.zomato.android.zcommons.overlay.NitroOverlayData

/** The overlay states of an edition page: its loader, and its error with a retry. */
object EditionPageState {

    /** The loader overlay while [isLoading]; null (no overlay) otherwise. */
    @JvmStatic
    fun getLoadingState(isLoading: Boolean): NitroOverlayData? = EditionTSPUtils.createLoadingOverlayData(isLoading)

    /** The error overlay titled [title] and [subtitle]; its button runs [retry]. */
    @JvmStatic
    fun getErrorState(title: String?, subtitle: String, retry: (() -> Unit)?): NitroOverlayData =
        EditionTSPUtils.createErrorOverlayData(title, subtitle, retry)
}
