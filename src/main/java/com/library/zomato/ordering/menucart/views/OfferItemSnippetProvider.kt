/*
 * Gives every row of the offer item selection sheet the same decoration, whatever its position: a
 * top and bottom radius from the dimen_16 resource and one fixed background colour. Both are read
 * from the sheet fragment's resources on each call. Snippet data, highlight, stroke, separator and
 * corner radius queries always answer null.
 */
package com.library.zomato.ordering.menucart.views

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

class OfferItemSnippetProvider(val offerSheetFragment: OfferItemSelectionSheetFragment) : ScrollHelper.SnippetProvider {
    override fun getSnippetData(pos: Int): SnippetDataBinder? {
        return null
    }

    override fun getTopRadius(pos: Int): Float? {
            // The pos argument is ignored. getDimension returns the resource value in pixels, and
            // the result is null while the fragment has no context.
            return offerSheetFragment.context?.resources?.getDimension(R.dimen.dimen_16)
    }

    override fun getHighlightAlignment(pos: Int): String? {
            return null
    }

    override fun getHighlightColor(pos: Int): Int? {
            return null
    }

    override fun getBottomRadius(pos: Int): Float? {
            return offerSheetFragment.context?.resources?.getDimension(R.dimen.dimen_16)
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
            // The colour is read from resources on every call and, like the radii, is null while
            // the fragment has no context.
            return offerSheetFragment.context?.resources?.getColor(R.color.sushi_indigo_050)
    }

}
