package com.zomato.ui.lib.organisms.snippets.helper

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.lib.data.SnippetDataBinder

/** Lookups with which a page tells the snippet decorations (see [ScrollHelper]) how to style its items. */
object SnippetDecorationHelper {

    /**
     * Background, radii, highlight and decoration of the item at each adapter position; null
     * means "nothing special for this item".
     */
    interface StyleProvider {
        fun getCornerRadiusData(position: Int): CornerRadiusData?
        fun getBottomRadius(position: Int): Float?
        fun getTopRadius(position: Int): Float?
        fun getDecorationProvider(position: Int): DecorationProvider?
        fun getBgColor(position: Int): Int?
        fun getDataBinder(position: Int): SnippetDataBinder?
        fun getHighlightColor(position: Int): Int?
        fun getHighlightAlignment(position: Int): String?
        fun getRadius(position: Int): Float?
    }
}
