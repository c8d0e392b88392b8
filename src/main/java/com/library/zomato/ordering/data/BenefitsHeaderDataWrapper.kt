/*
 * Wraps a BenefitsHeaderData so it can sit in a recycler list, adding background colour, top and
 * bottom corner radii and highlight data. Every field is mutable and defaults to null, so an empty
 * wrapper is valid and can be styled after construction.
 */
package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

import java.io.Serializable

data class BenefitsHeaderDataWrapper(
    var headerData: BenefitsHeaderData? = null,
    override var bgColor: ColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null
) : UniversalRvData,
    RvItemHelper,
    ActionProvider,
    RadiusProvider,
    HighlightProvider,
    Serializable
