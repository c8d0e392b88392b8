package com.library.zomato.ordering.menucart.interstitial

import com.library.zomato.ordering.data.OrderItem
import com.zomato.crystal.data.CrystalNetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.POST

/** The interstitial API: the recommendations for the cart the menu holds. */
interface MenuInterstitialService {
    @POST("order/menu/interstitial")
    suspend fun fetchInterstitial(@Body body: HashMap<String, Any?>): MenuInterstitialResponse?
}

/**
 * Runs the menu interstitial (the recommendations page shown between the menu and the cart) for
 * the restaurant [resIdProvider] names: [startInterstitialFlow] fetches the recommendations for the
 * cart in [scope], keeps them in [interstitialItemResponse] and tells [callback].
 */
class MenuInterstitialFlowHelper(private val resIdProvider: () -> String?) {

    /** Told when a fetch ends, with the response (null when it failed). */
    fun interface Callback {
        fun onInterstitialFetched(response: MenuInterstitialResponse?)
    }

    /** The scope the fetch runs in (the menu view model's). */
    var scope: CoroutineScope? = null
    var job: Job? = null
    var callback: Callback? = null
    /** The last fetched interstitial; null before a fetch or after it was dropped. */
    var interstitialItemResponse: MenuInterstitialResponse? = null
    /** The request of the running (or last) fetch. */
    var interstitialData: HashMap<String, Any?>? = null

    private val service: MenuInterstitialService by lazy {
        CrystalNetworkUtils.createRetrofitService(MenuInterstitialService::class.java)
    }

    /**
     * Fetches the interstitial for the cart: [itemCount] units of [selectedItems] (item id to its
     * lines), for a "pickup" or "delivery" [flowType], with the menu's [appliedFilters]. A running
     * fetch is cancelled first.
     */
    fun startInterstitialFlow(
        itemCount: Int,
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
        flowType: String,
        appliedFilters: List<String>?,
    ) {
        val scope = scope ?: return
        job?.cancel(null)
        val request = hashMapOf<String, Any?>(
            "res_id" to resIdProvider(),
            "item_count" to itemCount,
            "item_ids" to selectedItems.filterValues { lines -> lines.any { it.quantity > 0 } }.keys.toList(),
            "flow_type" to flowType,
            "applied_filters" to appliedFilters.orEmpty(),
        )
        interstitialData = request
        job = scope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    service.fetchInterstitial(request)
                } catch (e: Exception) {
                    null
                }
            }
            interstitialItemResponse = response
            callback?.onInterstitialFetched(response)
        }
    }

    /**
     * Whether the interstitial shows for a cart of [itemCount] units: at least the response's
     * minimum item count (1 without one), and within the session's impression limit.
     */
    fun shouldShowInterstitial(itemCount: Int): Boolean {
        val config = interstitialItemResponse?.config
        val minCount = config?.minRequiredItemsCount ?: 1
        val resId = resIdProvider() ?: return false
        return itemCount >= minCount && InterstitialConstants.canShowInterstitial(config?.popupMaxImpressionCount, resId)
    }
}
