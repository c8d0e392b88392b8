/*
 * Describes one promo card on a menu: an OrderPromo at a given index, plus styling such as tag,
 * layout, colours, elevation and corner radius, and several tracking lists. It extends
 * MenuPromoData by passing promo, index and isTracked up, and implements action, card and tracking
 * interfaces.
 */
package com.library.zomato.ordering.data

import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.CardDataProvider
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData2

/**
 * The parent receives isTracked only at construction, while later writes go to this class's
 * overriding var.
 */
data class MenuPromoV2Data(
    val tagData: TagData? = null,
    override val promo: OrderPromo,
    override val index: Int,
    val layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var bgColor: ColorData? = null,
    val cardElevation: Int? = null,
    val cardRadius: Int? = null,
    val verticalSeparatorColor: ColorData? = null,
    var lastIndex: Boolean? = null,
    override var visibleCards: Float? = null,
    override val trackingDataList: MutableList<TrackingData>? = null,
    override val appsFlyerTrackingDataList: MutableList<TrackingData>? = null,
    override val appsEventMetaDataList: MutableList<TrackingData>? = null,
    override val cleverTapTrackingDataList: MutableList<TrackingData>? = null,
    override var isTracked: Boolean = false,
    override val firestoreTrackingList: MutableList<TrackingData>? = null
) :
    MenuPromoData(promo = promo, index = index, isTracked = isTracked), ActionProvider, CardDataProvider,
    TrackingData2 {
    /**
     * Always false, so impression tracking stays on for every instance.
     */
    override fun disableImpressionTracking(): Boolean = false

    /**
     * Always false, so click tracking is never switched off.
     */
    override fun disableClickTracking(): Boolean = false
}
