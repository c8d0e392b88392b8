package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.CartSimilarItemsResponse
import com.library.zomato.ordering.data.OutOfStockItemData
import com.zomato.commons.network.Resource

/**
 * What the cart's similar-items flow works with: the cart's out-of-stock items with the items
 * added in their place ([cartData]) and the offered items as loaded ([similarItemsData]).
 */
class CartSimilarItemsDataSource {

    /** The cart's side of the flow. */
    class CartData {
        /** Each out-of-stock item of the cart, with the items added in its place so far. */
        val cartUnavailableItemsMap: MutableMap<OutOfStockItemData.OosItem, MutableList<OutOfStockItemData.OosItem>> =
            LinkedHashMap()
    }

    val cartData = CartData()

    /** The items offered for each out-of-stock item. */
    val similarItemsData = MutableLiveData<Resource<CartSimilarItemsResponse>>()
}
