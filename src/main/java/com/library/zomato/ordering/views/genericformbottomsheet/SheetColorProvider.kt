/*
 * Supplies per-position styling to a ScrollHelper, and only the background colour is worked out.
 * The colour comes from the adapter item at that position when the item is an ActionProvider with
 * a bgColor; otherwise it is the sushi_white resource. Every other style hook returns null.
 */
package com.library.zomato.ordering.views.genericformbottomsheet

import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

class SheetColorProvider(
    private val sheet: GenericFormBottomSheet,
) : ScrollHelper.ItemStyleProvider {
    override fun getTag(position: Int): String? = null

    override fun getBackgroundColor(position: Int): Int? {
        // The item is fetched through ListUtils.getItemSafely and cast with as?, so a missing
        // adapter or a non-ActionProvider item falls through to the default colour.
        return if ((sheet.adapter?.items?.let { ListUtils.getItemSafely(position, it) } as? ActionProvider)?.bgColor != null) {
            val bgColor = (sheet.adapter?.items?.let { ListUtils.getItemSafely(position, it) } as? ActionProvider)?.bgColor
            // The sheet must have a context here: if it is null, the !! throws even though a
            // bgColor exists.
            sheet.context?.let { ViewUtils2.getColorFromData(it, bgColor) }!!.toInt()
        } else {
            ResourceHelper.getColor(R.color.sushi_white)
        }
    }

    override fun getSnippetDataBinder(position: Int): SnippetDataBinder? = null

    override fun getTopSpacing(position: Int): Float? = null

    override fun getBottomSpacing(position: Int): Float? = null

    override fun getElevation(position: Int): Float? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getSpanCount(position: Int): Int? = null

    override fun getDecorationProvider(position: Int): DecorationProvider? = null
}
