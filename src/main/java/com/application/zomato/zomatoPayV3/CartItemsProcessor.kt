package com.application.zomato.zomatoPayV3

import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.OrderItemsCardData

/** Turns the snippets of the pay cart page into recycler rows and keeps their shimmer state. */
interface CartItemsProcessor {
    /** The rows of [snippets], styled for the pay cart page. */
    fun curateSnippets(
        snippets: List<SnippetResponseData>?,
        extraData: ZomatoPayV3CartPageResponse.ExtraData?,
        cartSharedModel: CartSharedModel?
    ): ArrayList<UniversalRvData>

    /** The first order-items card among [snippets], or null. */
    fun findOrderItemsCard(snippets: List<SnippetResponseData>?): OrderItemsCardData?

    /** The cart row of [orderItem], or null without a shared cart model. */
    fun buildCartOrderItem(orderItem: OrderItem, cartSharedModel: CartSharedModel?): CartOrderItemData?

    /** Starts the shimmer of the rows whose ids are in [loadIndexes]; returns the rows switched on. */
    fun startShimmerForIndexes(
        list: ArrayList<UniversalRvData>?,
        loadIndexes: Set<String>
    ): ArrayList<Pair<Int, UniversalRvData>>

    /** Starts the shimmer of [data] when its id is in [loadIndexes]; returns [data]. */
    fun startShimmerForSnippet(data: SnippetResponseData, loadIndexes: Set<String>): SnippetResponseData
}
