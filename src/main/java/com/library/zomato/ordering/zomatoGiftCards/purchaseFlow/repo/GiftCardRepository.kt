/*
 * Fetches the gift card pages and exposes them as LiveData in two styles: the order history goes
 * through the Retrofit callback of service into pageLiveData, while the customisation page, cart
 * and landing page run on api inside a background coroutine scope. Each of those posts a loading
 * state first where it has one, then posts either a success or an error from the IO scope. The
 * order summary instead suspends and returns straight to its caller. The history state
 * (loadedItems, lastPageData, nextPagePostbackParams) lives across fetchCart calls, so a
 * first-page fetch has to come before any fetch that carries postback params.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.GiftCardApi
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.GiftCardService
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCartApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCustomisationApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardHistoryPageData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardHistoryResponse
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardLandingPageData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Gift card pages. The purchase flow's pages come from [api]: the customisation page, the cart
 * (pay amount) of the card design picked, the landing page and the order summary polls.
 *
 * Loads the gift card order history page by page. A first-page fetch starts the list afresh; a
 * fetch with postback params appends its items to the ones already loaded, so the list always
 * carries every page so far. The header is kept from the first page that sent one.
 */
class GiftCardRepository(
    private val service: GiftCardService,
    private val api: GiftCardApi = RetrofitHelper.createService(GiftCardApi::class.java, "Zomato"),
    /** The landing link's query params (its source), sent with the landing page request. */
    private val landingPageParams: Map<String, String>? = null
) : GiftPurchaseRepository {

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, so later fetches can
     * still launch. The IO dispatcher runs the network calls, which is why their results reach
     * LiveData through postValue rather than value.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Each page has its own LiveData, whose value is null until its first fetch posts something.
     */
    private val customisationLD = MutableLiveData<Resource<GiftCardCustomisationApiData>?>()
    private val payAmountLD = MutableLiveData<Resource<GiftCardCartApiData>?>()
    private val giftCardLD = MutableLiveData<GiftCardLandingPageData?>()
    /**
     * Stops repeated calls to getGiftCardLD from starting a second request while a load is running
     * or after one has succeeded. It is reset only when a load comes back null.
     */
    private var landingPageRequested = false

    /** The card design last picked; null until one is. */
    var selectedCardId: String? = null
        private set

    private val pageLiveData = MutableLiveData<GiftCardHistoryPageData?>()
    /**
     * Every history item loaded since the last first-page fetch. A copy is posted each time, so
     * observers never hold the list this repository keeps changing.
     */
    private val loadedItems = ArrayList<UniversalRvData>()
    /**
     * The last page posted. It is kept so that a later page without a header keeps the header of
     * an earlier page.
     */
    private var lastPageData: GiftCardHistoryPageData? = null

    /** Postback params of the next page, from the last page loaded. */
    override var nextPagePostbackParams: String? = null
        private set

    override val snippetResponseDataLD: LiveData<GiftCardHistoryPageData?>
        get() = pageLiveData

    /**
     * Here cartRequestData is the history postback params. For example, a first call with null
     * that gets 10 items posts 10; the next call, with the returned params, that gets 10 more
     * posts all 20.
     */
    override fun fetchCart(cartRequestData: String?) {
        val params = HashMap<String, String>()
        params.putAll(NetworkUtils.getCommonParams())
        if (!cartRequestData.isNullOrEmpty()) {
            params["postback_params"] = cartRequestData
        }
        // Captured before the request because the callback runs later. It decides whether the
        // reply replaces loadedItems or extends it.
        val isFirstPage = cartRequestData.isNullOrEmpty()
        service.fetchOrderHistory(params).enqueue(object : Callback<GiftCardHistoryResponse> {
            override fun onResponse(call: Call<GiftCardHistoryResponse>, response: Response<GiftCardHistoryResponse>) {
                val body = response.body()
                // A non-2xx reply, an empty body or a status other than "success" posts null,
                // while a missing status counts as success. On null, loadedItems and the postback
                // params stay as they were, so the same page can be asked for again.
                if (!response.isSuccessful || body == null || (body.status != null && body.status != "success")) {
                    pageLiveData.postValue(null)
                    return
                }
                if (isFirstPage) loadedItems.clear()
                loadedItems.addAll(SearchResultCurator.curateSnippetList(body.results))
                // Overwritten on every good page, with null included, so a last page that carries
                // no postback params ends the paging.
                nextPagePostbackParams = body.postbackParams
                val pageData = GiftCardHistoryPageData(
                    ArrayList(loadedItems),
                    body.hasMore == true,
                    body.header ?: lastPageData?.header
                )
                lastPageData = pageData
                pageLiveData.postValue(pageData)
            }

            // A network or conversion failure, like a bad reply, posts null and leaves the loaded
            // list untouched.
            override fun onFailure(call: Call<GiftCardHistoryResponse>, t: Throwable) {
                pageLiveData.postValue(null)
            }
        })
    }

    override fun getCustomisationLD(): LiveData<Resource<GiftCardCustomisationApiData>?> = customisationLD

    override fun getPayAmount(): LiveData<Resource<GiftCardCartApiData>?> = payAmountLD

    /**
     * Only the first call, or the first call after a failed load, starts a request. Every call
     * returns the same LiveData, which stays null until the load posts.
     */
    override fun getGiftCardLD(): LiveData<GiftCardLandingPageData?> {
        if (!landingPageRequested) {
            landingPageRequested = true
            scope.launch {
                val page = try {
                    // The common params come first, so a landing-link param with the same key
                    // overrides them, because the right-hand map of plus wins.
                    api.getLandingPage(LANDING_PAGE_URL, NetworkUtils.getCommonParams() + landingPageParams.orEmpty())
                } catch (e: Exception) {
                    null
                }
                // A failed load may be tried again by the next caller.
                if (page == null) landingPageRequested = false
                giftCardLD.postValue(page)
            }
        }
        return giftCardLD
    }

    override fun fetchPageData(deeplinkQueryParams: HashMap<String, String>?) {
        // Set with value, not postValue, so this has to be called on the main thread. The loading
        // state shows before the request begins.
        customisationLD.value = Resource.loading()
        val params = HashMap<String, String>()
        params.putAll(NetworkUtils.getCommonParams())
        // Deep-link params are put after the common ones, so they win on any clash of keys.
        deeplinkQueryParams?.let { params.putAll(it) }
        scope.launch {
            val result = try {
                // Any exception from the call, whether HTTP or network, becomes an error Resource
                // carrying its message, which may be null.
                Resource.success(api.getCustomisationPage(CUSTOMISATION_URL, params))
            } catch (e: Exception) {
                Resource.error(e.message)
            }
            customisationLD.postValue(result)
        }
    }

    override fun updateSelectedCard(cardId: String?) {
        // Stored before the request, so selectedCardId shows the newest pick while its price
        // loads. Quick successive picks each launch a request, and the last one to finish is what
        // payAmountLD holds.
        selectedCardId = cardId
        payAmountLD.value = Resource.loading()
        scope.launch {
            val result = try {
                Resource.success(api.postCart(CART_URL, GiftCartRequestData(cardId = cardId)))
            } catch (e: Exception) {
                Resource.error(e.message)
            }
            payAmountLD.postValue(result)
        }
    }

    /**
     * Throws on failure instead of posting an error, so the caller owns both the polling and the
     * error handling. retry_count is left out when retryCount is null.
     */
    override suspend fun fetchOrderSummary(orderId: String, retryCount: Int?): GiftCardOrderSummaryApiData {
        val params = HashMap<String, String>()
        params.putAll(NetworkUtils.getCommonParams())
        params["order_id"] = orderId
        retryCount?.let { params["retry_count"] = it.toString() }
        return api.getOrderSummary(ORDER_SUMMARY_URL, params)
    }

    companion object {
        const val CUSTOMISATION_URL = "gw/gifting/gift_card/customisation"
        const val CART_URL = "gw/gift-cards/order/cart"
        const val LANDING_PAGE_URL = "gw/gifting/gift_card/landing_page"
        const val ORDER_SUMMARY_URL = "gw/gift-cards/order/summary"
    }
}
