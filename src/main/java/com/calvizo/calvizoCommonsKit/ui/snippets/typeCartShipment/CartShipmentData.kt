package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartShipment

import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Row model for a shipment of the cart: its title, a subtitle (e.g. the delivery window) and the
 * icon at [iconUri]. Radii and highlight stay null unless the widget's config gives them.
 */
data class CartShipmentData(
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val iconUri: String? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null
) : BaseTrackingData(), UniversalRvData, RadiusProvider, HighlightProvider
