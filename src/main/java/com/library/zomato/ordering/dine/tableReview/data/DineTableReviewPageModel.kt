package com.library.zomato.ordering.dine.tableReview.data

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * What the table review page shows. Each update flag says whether its part changed; row updates
 * of the tabs come as payloads by tab position and are consumed once applied.
 */
data class DineTableReviewPageModel(
    val updateNitroOverlay: Boolean = false,
    val nitroOverlayData: NitroOverlayData = NitroOverlayData(),
    val updateTabDataList: Boolean = false,
    val tabDataList: List<DineTableReviewTabData> = emptyList(),
    val tabRvPayloads: MutableMap<Int, List<Any?>> = mutableMapOf(),
    val updateActionStrip: Boolean = false,
    val actionStripData: ButtonData? = null
) {
    /** The payloads were applied; they are not applied again on the next observation. */
    fun tabRvPayloadsConsumed() {
        tabRvPayloads.clear()
    }
}
