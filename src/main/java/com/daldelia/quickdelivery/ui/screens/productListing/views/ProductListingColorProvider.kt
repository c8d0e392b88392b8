/*
 * Gives the product list's scroll helper one style only, a background colour per adapter position;
 * the other getters yield null for every index.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.utils.toColor
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

/**
 * Reads items from the fragment's adapter on each call, so colours follow the list's current
 * contents.
 */
class ProductListingColorProvider(private val fragment: ProductListingFragment) :
        ScrollHelper.StyleProvider {
    override fun getAlpha(i: Int): Float? = null

    override fun getTitle(i: Int): String? = null

    override fun getTextColor(i: Int): Int? = null

    override fun getExtraData(i: Int): SnippetDataBinder? = null

    override fun getIconData(i: Int): DecorationProvider? = null

    override fun getCornerRadius(i: Int): CornerRadiusData? = null

    override fun getTopPadding(i: Int): Float? = null

    override fun getBottomPadding(i: Int): Float? = null

    override fun getBackgroundColor(index: Int): Int? {
        // Only an ActionProvider item counts; any other item, or none, gives null.
        val provider = ListUtils.getSafely(index, fragment.adapter?.items) as? ActionProvider
        // A present bgColor is resolved through the fragment's context; otherwise the colour falls
        // back to sushi_white.
        return provider?.bgColor?.let { fragment.requireContext().toColor(it) }
            ?: ResourceHelper.getColor(R.color.sushi_white)
    }
}
