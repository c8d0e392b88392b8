/*
 * Declares the one conversion from a gift card cart response to recycler view items.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCartApiData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface GiftCardCartMapper {
    fun mapCartToItems(data : GiftCardCartApiData): ArrayList<UniversalRvData>
}
