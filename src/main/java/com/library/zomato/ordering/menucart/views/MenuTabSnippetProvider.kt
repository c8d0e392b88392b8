/*
 * Supplies only highlight and background colours to ScrollHelper for the menu tab list, reading
 * the item at each position from the tab fragment's adapter. Every other query, including snippet
 * data, radii, stroke, separator and corner radius, answers null. As a result, rows in this list
 * get no shape decoration from this provider.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

class MenuTabSnippetProvider(val menuTabFragment: MenuTabFragment,
                             val recyclerView: ZTouchInterceptRecyclerView) : ScrollHelper.SnippetProvider {
    override fun getHighlightAlignment(pos: Int): String? {
        return (ListUtils.getItemAt(pos, menuTabFragment.adapter?.dataList) as? HighlightProvider)?.highlightData?.highlightAlignment
    }

    override fun getHighlightColor(pos: Int): Int? {
        val highlightAlignmentData = (ListUtils.getItemAt(pos, menuTabFragment.adapter?.dataList) as? HighlightProvider)?.highlightData?.highlightColor
        // Unlike the background colour below, the highlight colour data is handed to
        // ViewUtils2.getColorFromData even when it is null; only a missing context short-circuits
        // the call to null.
        return recyclerView.context?.let { ViewUtils2.getColorFromData(it, highlightAlignmentData) }
    }

    override fun getBgColor(pos: Int): Int? {
        val bgColor = (ListUtils.getItemAt(pos, menuTabFragment.adapter?.dataList) as? ActionProvider)?.bgColor
        // A background colour needs both colour data from an ActionProvider item and a context; if
        // either is missing, the result is null.
        return if(bgColor != null  && recyclerView.context != null)
        {
            recyclerView.context?.let { ViewUtils2.getColorFromData(it, bgColor) }
        } else null
    }

    override fun getSnippetData(pos: Int): SnippetDataBinder? {
        return null
    }

    override fun getTopRadius(pos: Int): Float? {
        return null
    }

    override fun getSeparatorData(pos: Int): DecorationProvider? {
        return null
    }

    override fun getCornerRadiusData(pos: Int): CornerRadiusData? {
        return null
    }

    override fun getStrokeWidth(pos: Int): Float? {
        return null
    }

    override fun getBottomRadius(pos: Int): Float? {
        return null
    }
}
