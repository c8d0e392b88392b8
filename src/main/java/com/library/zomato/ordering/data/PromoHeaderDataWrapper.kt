/*
 * Puts a PromoHeaderData into a recycler-view row with that row's background colour, corner radii
 * and highlight, which override members of the interfaces in the class header.
 */
package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider

/**
 * Every property is a nullable var defaulting to null, so styling can be set after construction.
 */
data class PromoHeaderDataWrapper(
    var promoHeaderData: PromoHeaderData? = null,
    override var bgColor: ColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null) :
    BaseTrackingData(), UniversalRvData, RvItemHelper, ActionProvider, RadiusProvider,
    HighlightProvider
