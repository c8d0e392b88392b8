package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListItemsProvider
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ScrollDataProvider
import com.zomato.ui.lib.organisms.snippets.models.SnippetLayoutData

/**
 * A horizontal rail drawn over a background layout: the rail's [horizontalListItems] scroll over
 * [bgLayoutModel] (the response's bg layout), with [footerData] (its footer layout) below. The rail
 * starts [marginStart] pixels in when given; otherwise the background's width factor decides.
 * [scrollData] keeps the rail's scroll position across rebinds.
 */
class HorizontalOverlayRvData(
    override val horizontalListItems: List<UniversalRvData>? = null,
    val bgLayoutModel: SnippetLayoutData? = null,
    val footerData: SnippetLayoutData? = null,
    val marginStart: Int? = null,
    override val scrollData: RecyclerViewScrollData = RecyclerViewScrollData()
) : UniversalRvData, HorizontalListItemsProvider, ScrollDataProvider {
    /** Padding of the whole row, when the response gives one. */
    var layoutConfigData: LayoutConfigData? = null
}
