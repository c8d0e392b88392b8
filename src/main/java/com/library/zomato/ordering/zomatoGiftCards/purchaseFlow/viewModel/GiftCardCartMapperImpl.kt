/*
 * Converts a gift card cart response into recycler view items by curating its results and giving
 * crystal snippets rounded corners and side margins. Every curated item is kept, in the curated
 * order, and a new list is built on each call.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.application.zomato.R
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCartApiData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1

class GiftCardCartMapperImpl : GiftCardCartMapper{
    override fun mapCartToItems(data: GiftCardCartApiData): ArrayList<UniversalRvData> {
        val itemList = arrayListOf<UniversalRvData>()
        // Items are changed in place, so the curated objects themselves carry the new card and
        // margin data.
        SearchResultCurator.curateSnippetList(data.results).forEach { item->
            if (item is CrystalSnippetDataType1){
                item.cardUIData = CardUIData(ResourceHelper.getDimension(R.dimen.sushi_corner_radius_huge).toFloat())
                // Only start and end margins are passed; every other LayoutConfigData field keeps
                // its default.
                item.layoutConfigData = LayoutConfigData(
                    marginStartResData = R.dimen.sushi_spacing_macro,
                    marginEndResData = R.dimen.sushi_spacing_macro
                )
            }
            itemList.add(item)
        }
        return itemList
    }
}
