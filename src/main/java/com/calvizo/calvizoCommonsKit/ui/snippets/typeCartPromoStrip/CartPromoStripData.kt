/*
 * Holds one cart promo strip row for the recycler list: the promo content, plus the row background
 * color, corner radii and highlight that the shared list interfaces read. CartPromoStripRenderer
 * binds it to its view holder.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * As a data class, equality compares only these five constructor properties, and the renderer uses
 * that equality to tell a rebind from a new strip.
 */
data class CartPromoStripData(
    var promoHeaderData: CartPromoStripItemData?=null,
    override var bgColor: ColorData? = null,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null

) : BaseTrackingData(), UniversalRvData, ActionProvider, RadiusProvider, HighlightProvider
