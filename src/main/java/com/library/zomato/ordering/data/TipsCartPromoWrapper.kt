/*
 * Wraps a TipsCartPromo as a recycler-view item and adds background colour, top and bottom corner
 * radii and highlight data. The list-item interfaces it implements read that styling.
 */
package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider

import java.io.Serializable

/**
 * Every field is a var that defaults to null, so the wrapper can be built empty and have its promo
 * and styling set or changed later.
 */
data class TipsCartPromoWrapper(
    var tipsCartPromo: TipsCartPromo? = null,
    override var bgColor: ColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null
) : Serializable, UniversalRvData, RvItemHelper, ActionProvider, RadiusProvider, HighlightProvider
