package com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.models

import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The tab row of the out-of-stock recommendations: one tab per product that ran out, each with the
 * alternatives it shows. [selectedTabPosition] is the tab selected first.
 */
data class OOSTabSnippetData(
    val selectedTabPosition: Int = 0,
    val tabItems: List<OOSTabRendererData>? = null,
    val identificationData: IdentificationData? = null,
) : UniversalRvData {

    /** Sent with taps on the row. */
    var trackingDataList: List<TrackingData>? = null

    /** One tab: the product's name, image and quantity, and the rows of alternatives it shows. */
    data class OOSTabRendererData(
        val headingData: ZTextData? = null,
        val imageUrl: String? = null,
        val quantityText: ZTextData? = null,
        val rvData: List<UniversalRvData>? = null,
        val productId: Int? = null,
    ) : UniversalRvData
}
