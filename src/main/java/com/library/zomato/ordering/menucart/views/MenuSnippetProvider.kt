/*
 * Supplies per-position decoration data to ScrollHelper for the menu list by reading the item at
 * that position from the menu fragment's adapter. Each query fetches the item through
 * ListUtils.getItemAt and then checks its type, so an item that does not implement the relevant
 * interface yields null. Colours are resolved against the RecyclerView's context. Stroke width,
 * separator and corner radius data are always null.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

class MenuSnippetProvider(val menuFragment: MenuFragment, val recyclerView : RecyclerView) :
        ScrollHelper.SnippetProvider {
    override fun getSnippetData(pos: Int): SnippetDataBinder? {
        // When the item itself implements SnippetDataBinder, it is returned as its own snippet
        // data.
        val item = ListUtils.getItemAt(pos, menuFragment.adapter?.dataList)
        return if (item is SnippetDataBinder) {
            item
        } else {
            null
        }
    }

    override fun getTopRadius(pos: Int): Float? {
        val item = ListUtils.getItemAt(pos, menuFragment.adapter?.dataList)
        // Top and bottom radii come only from items that implement RadiusProvider, and each is
        // looked up separately per position.
        return (item as? RadiusProvider)?.topRadius
    }

    override fun getHighlightAlignment(pos: Int): String? {
        return (ListUtils.getItemAt(pos, menuFragment.adapter?.dataList) as? HighlightProvider)?.highlightData?.highlightAlignment
    }

    override fun getHighlightColor(pos: Int): Int? {
        val highlightAlignmentData = (ListUtils.getItemAt(pos, menuFragment.adapter?.dataList) as? HighlightProvider)?.highlightData?.highlightColor
        // The colour is resolved only when the item has highlight colour data and the RecyclerView
        // has a context; if either is missing, the result is null.
        return highlightAlignmentData?.let { color -> recyclerView.context?.let { ViewUtils2.getColorFromData(it, color) } }
    }

    override fun getBottomRadius(pos: Int): Float? {
        return  (ListUtils.getItemAt(pos, menuFragment.adapter?.dataList) as? RadiusProvider)?.bottomRadius
    }

    override fun getStrokeWidth(pos: Int): Float? {
        return null
    }

    override fun getSeparatorData(pos: Int): DecorationProvider? {
        return null
    }

    override fun getCornerRadiusData(pos: Int): CornerRadiusData? {
        return null
    }

    override fun getBgColor(pos: Int): Int? {
        val bgData = (ListUtils.getItemAt(pos, menuFragment.adapter?.dataList) as? ActionProvider)?.bgColor
        // The background colour follows the same rule as the highlight colour: it is null unless
        // there is both colour data from an ActionProvider item and a context.
        return bgData?.let { recyclerView.context?.let { it1 -> ViewUtils2.getColorFromData(it1, it) } }
    }


}
