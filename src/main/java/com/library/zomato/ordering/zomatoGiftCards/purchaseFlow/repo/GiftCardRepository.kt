package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.GiftCardService
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardHistoryPageData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardHistoryResponse
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the gift card order history page by page. A first-page fetch starts the list afresh; a
 * fetch with postback params appends its items to the ones already loaded, so the list always
 * carries every page so far. The header is kept from the first page that sent one.
 */
class GiftCardRepository(private val service: GiftCardService) : GiftPurchaseRepository {

    private val pageLiveData = MutableLiveData<GiftCardHistoryPageData?>()
    private val loadedItems = ArrayList<UniversalRvData>()

    /** Postback params of the next page, from the last page loaded. */
    var nextPagePostbackParams: String? = null
        private set

    override val snippetResponseDataLD: LiveData<GiftCardHistoryPageData?>
        get() = pageLiveData

    override fun fetchCart(cartRequestData: String?) {
        val params = HashMap<String, String>()
        params.putAll(NetworkUtils.getCommonParams())
        if (!cartRequestData.isNullOrEmpty()) {
            params["postback_params"] = cartRequestData
        }
        val isFirstPage = cartRequestData.isNullOrEmpty()
        service.fetchOrderHistory(params).enqueue(object : Callback<GiftCardHistoryResponse> {
            override fun onResponse(call: Call<GiftCardHistoryResponse>, response: Response<GiftCardHistoryResponse>) {
                val body = response.body()
                if (!response.isSuccessful || body == null || (body.status != null && body.status != "success")) {
                    pageLiveData.postValue(null)
                    return
                }
                if (isFirstPage) loadedItems.clear()
                loadedItems.addAll(SearchResultCurator.curateSnippetList(body.results))
                nextPagePostbackParams = body.postbackParams
                pageLiveData.postValue(
                    GiftCardHistoryPageData(
                        ArrayList(loadedItems),
                        body.hasMore == true,
                        body.header ?: pageLiveData.value?.header
                    )
                )
            }

            override fun onFailure(call: Call<GiftCardHistoryResponse>, t: Throwable) {
                pageLiveData.postValue(null)
            }
        })
    }
}
