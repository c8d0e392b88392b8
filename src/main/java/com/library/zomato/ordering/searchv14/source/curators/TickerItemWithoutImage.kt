/*
 * A predicate that is true when a ticker item is null, has no image, or its image has no URL.
 */
package com.library.zomato.ordering.searchv14.source.curators

import com.zomato.ui.lib.organisms.snippets.ticker.type2.TickerSnippetType2Data

object TickerItemWithoutImage : (TickerSnippetType2Data.TickerItemData?) -> Boolean {
    override fun invoke(data: TickerSnippetType2Data.TickerItemData?): Boolean {
        if(data?.image?.url == null)
            return true

        return false
    }
}
