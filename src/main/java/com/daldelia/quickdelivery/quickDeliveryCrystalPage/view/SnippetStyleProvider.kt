/*
 * Answers the snippet decoration helper's per-position style queries from the bottom sheet
 * adapter's items. Each item is fetched by position and checked for RadiusProvider, ActionProvider
 * or HighlightProvider, and the matching value is converted to pixels or a resolved colour. Corner
 * radius data, decoration provider, data binder and general radius are always null.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.utils.resolveColor
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.helper.SnippetDecorationHelper

class SnippetStyleProvider(private val fragment: CrystalBottomSheetFragmentV2) :
    SnippetDecorationHelper.StyleProvider {
    override fun getCornerRadiusData(position: Int): CornerRadiusData? {
        return null
    }

    override fun getBottomRadius(position: Int): Float? {
        // getItemOrNull covers a missing adapter or an out-of-range position. The item's
        // bottomRadius passes through dpToPxSystem and is returned as a float, and null when the
        // item has no radius.
        return (ListUtils.getItemOrNull(position, fragment.adapter?.items)
                as? RadiusProvider)?.bottomRadius?.let {
            ViewUtils2.dpToPxSystem(it).toFloat()
        }
    }

    override fun getTopRadius(position: Int): Float? {
        return (ListUtils.getItemOrNull(position, fragment.adapter?.items)
                as? RadiusProvider)?.topRadius?.let {
            ViewUtils2.dpToPxSystem(it).toFloat()
        }
    }

    override fun getDecorationProvider(position: Int): DecorationProvider? {
        return null
    }

    override fun getBgColor(position: Int): Int? {
        // Unlike the highlight colour, this falls back to the sushi_white resource when the item
        // has no bgColor, the context is gone or resolveColor gives null.
        return (ListUtils.getItemOrNull(position, fragment.adapter?.items)
                as? ActionProvider)?.bgColor?.let {
            fragment.context?.resolveColor(it)
        } ?: ResourceHelper.getColor(R.color.sushi_white)
    }

    override fun getDataBinder(position: Int): SnippetDataBinder? {
        return null
    }

    override fun getHighlightColor(position: Int): Int? {
        // There is no fallback here: an item without highlight data, or a detached fragment,
        // yields null.
        return (ListUtils.getItemOrNull(position, fragment.adapter?.items)
                as? HighlightProvider)?.highlightData?.highlightColor?.let {
            fragment.context?.resolveColor(it)
        }
    }

    override fun getHighlightAlignment(position: Int): String? {
        return (ListUtils.getItemOrNull(position, fragment.adapter?.items)
                as? HighlightProvider)?.highlightData?.highlightAlignment
    }

    override fun getRadius(position: Int): Float? {
        return null
    }

}
