/*
 * Gives the scroll helper's item decoration a background color for each position, read from the
 * adapter item when that item carries one. Every other decoration property returns null, so this
 * provider only affects backgrounds.
 */
package com.application.zomato.newRestaurant.obp

import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

class ObpBgColorProvider(val fragment: ObpBaseFragment) : ScrollHelper.ItemDecorationDataProvider {

    override fun getBackgroundColor(position: Int): Int? {
        val newPosition = ListUtils.getItemAt(position, fragment.adapter?.items)
        // Items that are not an ActionProvider, or that have no bgColor, yield null and get no
        // background color.
        val colorData = (newPosition as? ActionProvider)?.bgColor
        // Also null when the fragment has no context, for example when it is detached, because
        // resolving the color needs one.
        return colorData?.let { fragment.context?.let { ViewUtils2.getColorFromData(it, colorData) } }
    }

    override fun getStrokeColor(position: Int): Int? {
        // Returns null for every position, as do the remaining getters.
        return null
    }

    override fun getElevation(position: Int): Float? {
        return null
    }

    override fun getTopSpacing(position: Int): Float? {
        return null
    }

    override fun getBottomSpacing(position: Int): Float? {
        return null
    }

    override fun getSnippetDataBinder(position: Int): SnippetDataBinder? {
        return null
    }

    override fun getCornerRadiusData(position: Int): CornerRadiusData? {
        return null
    }

    override fun getTag(position: Int): String? {
        return null
    }

    override fun getDecorationProvider(position: Int): DecorationProvider? {
        return null
    }
}
