package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCartApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCustomisationApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardHistoryPageData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardLandingPageData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.zomato.commons.network.Resource

/**
 * Source of the gift card pages. The order history: [fetchCart] asks for a page and
 * [snippetResponseDataLD] carries the list loaded so far (null when a fetch failed). The purchase
 * flow: the customisation page ([fetchPageData] into [getCustomisationLD]), the amount to pay for the
 * current cart ([getPayAmount]), the landing page ([getGiftCardLD]) and the order summary that is
 * polled after payment ([fetchOrderSummary]).
 */
interface GiftPurchaseRepository {
    val snippetResponseDataLD: LiveData<GiftCardHistoryPageData?>

    /** The postback params of the page after the last one loaded (null when there is none). */
    val nextPagePostbackParams: String?
        get() = null

    /**
     * Loads a page. [cartRequestData] is the postback params of the page to load; null (re)loads
     * the first page.
     */
    fun fetchCart(cartRequestData: String?)

    /** The customisation page (amounts, card designs and message) as last loaded. */
    fun getCustomisationLD(): LiveData<Resource<GiftCardCustomisationApiData>?>

    /** The cart for the card design last picked through [updateSelectedCard]. */
    fun getPayAmount(): LiveData<Resource<GiftCardCartApiData>?>

    /** The landing page; the first call starts loading it. */
    fun getGiftCardLD(): LiveData<GiftCardLandingPageData?>

    /** (Re)loads the customisation page; [deeplinkQueryParams] are sent along with the common params. */
    fun fetchPageData(deeplinkQueryParams: HashMap<String, String>?)

    /** Remembers the card design picked and asks the cart what it costs, into [getPayAmount]. */
    fun updateSelectedCard(cardId: String?)

    /** One poll of the order summary of [orderId]; [retryCount] is the count the last poll returned. */
    suspend fun fetchOrderSummary(orderId: String, retryCount: Int?): GiftCardOrderSummaryApiData
}
