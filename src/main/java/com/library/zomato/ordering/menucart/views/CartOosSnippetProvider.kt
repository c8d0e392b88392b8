/*
 * Gives ScrollHelper per-position data for the recommendation list, and only a background colour
 * is ever resolved. The colour comes from the adapter item at that position, when the item is an
 * ActionProvider.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

/**
 * class to handle background color at any position
 * @param fragment CartOosRecommendationFragment
 * @param view ZTouchInterceptRecyclerView
 * */
class CartOosSnippetProvider(
    val fragment: CartOosRecommendationFragment,
    val view: ZTouchInterceptRecyclerView
) :
    ScrollHelper.DataProvider {
    override fun resolveBgColor(position: Int): Int? {
        // The result is null when the item is missing or is not an ActionProvider, when it has no
        // bgColor, or when the view has no context. Otherwise the colour data becomes a colour
        // int.
        return (ListUtils.getSafely(position, fragment.adapter?.dataList) as? ActionProvider)
            ?.bgColor?.let {
                view.context?.run { ViewUtils2.getColorFromData(this, it) }
            }
    }

    /**
     * This method and every lookup below return null for every position, so the helper gets no
     * strings, numbers, decorations, radii or extra data from here.
     */
    override fun getStringAt(position: Int): String? {
        return null
    }

    override fun getIntegerAt(position: Int): Int? {
        return null
    }

    override fun getItemAt(position: Int): DecorationProvider? {
        return null
    }

    override fun getFloatAt(position: Int): Float? {
        return null
    }

    override fun getCornerRadiusAt(position: Int): CornerRadiusData? {
        return null
    }

    override fun getFloatValueAt(position: Int): Float? {
        return null
    }

    override fun getOptionalFloatAt(position: Int): Float? {
        return null
    }

    override fun getExtraData(position: Int): SnippetDataBinder? {
        return null
    }
}
