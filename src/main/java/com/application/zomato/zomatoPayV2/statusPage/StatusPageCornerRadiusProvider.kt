/*
 * Supplies per-position rounding and background color to the status list's scroll helper by
 * reading the fragment's adapter items. Top and bottom radii come only from items that implement
 * RadiusProvider. Crystal snippets get a transparent background, and other items use an
 * ActionProvider bgColor resolved with the recycler view's context. All other hooks return null.
 */
package com.application.zomato.zomatoPayV2.statusPage

import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

internal class StatusPageCornerRadiusProvider(
        val fragment: ZPayDiningStatusFragment,
        val recyclerView: ZTouchInterceptRecyclerView
    ) : ScrollHelper.CornerRadiusProvider{
    override fun getTopRadius(
        position: Int
    ): Float? {
        // An item that is not a RadiusProvider yields a null radius, and the same rule holds for
        // the bottom radius.
        return (fragment.adapter.getItem(position) as? RadiusProvider)?.topRadius
    }

    override fun getItemColor(position: Int): Int? {
        return null
    }

    override fun getDecorationProvider(position: Int): DecorationProvider? {
        return null
    }

    override fun getCornerRadiusData(position: Int): CornerRadiusData? {
        return null
    }

    override fun getElevation(
        position: Int
    ): Float? {
        return null
    }

    override fun getBottomRadius(
        position: Int
    ): Float? {
        return (fragment.adapter.getItem(position) as? RadiusProvider)?.bottomRadius
    }

    override fun getBgColor(position: Int): Int? {
        // The crystal check comes first, so a crystal snippet stays transparent even if it also
        // carries an ActionProvider bgColor.
        return if (fragment.adapter.getItem(position) is CrystalSnippetDataType1) ResourceHelper.getColor(
            R.color.color_transparent
        )
        else ((ListUtils.getItemOrNull(
            position,
            fragment.adapter.items
        ) as? ActionProvider)?.bgColor?.let { bgColor ->
            recyclerView.context?.let { ViewUtils2.getColorFromData(it, bgColor) }
        })
    }

    override fun getItemTag(position: Int): String? {
        return null
    }

    override fun getDataBinder(position: Int): SnippetDataBinder? {
        return null
    }
}
