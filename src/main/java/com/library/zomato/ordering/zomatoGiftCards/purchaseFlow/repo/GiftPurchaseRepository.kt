package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardHistoryPageData

/**
 * Source of the gift card list pages: [fetchCart] asks for a page and [snippetResponseDataLD]
 * carries the list loaded so far (null when a fetch failed).
 */
interface GiftPurchaseRepository {
    val snippetResponseDataLD: LiveData<GiftCardHistoryPageData?>

    /**
     * Loads a page. [cartRequestData] is the postback params of the page to load; null (re)loads
     * the first page.
     */
    fun fetchCart(cartRequestData: String?)
}
