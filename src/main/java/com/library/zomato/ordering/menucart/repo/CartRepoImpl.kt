package com.library.zomato.ordering.menucart.repo

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.t

/**
 * The cart page's repository. It reads and writes the cart state shared with the menu through
 * [sharedModel], and holds what only the cart page has: the last cart response, the payment and
 * order-status polling state, the closing-time countdown and the page-load tracking state.
 */
class CartRepoImpl(
    var cartMode: CartMode,
    val sharedModel: CartSharedModel,
    val scope: CoroutineScope
) : CartSharedModel by sharedModel {

    /* Cart response */

    /** The last cart response. */
    val cartDataLiveData: MutableLiveData<CartData> = MutableLiveData()

    /** [cartDataLiveData] under the names other callers read it by. */
    val cartDataLD: MutableLiveData<CartData>
        get() = cartDataLiveData
    val cartData: MutableLiveData<CartData>
        get() = cartDataLiveData

    /** The running cart fetch, if any; a page load while it runs counts as concurrent. */
    var cartFetchJob: Job? = null

    /** When the cart was last fetched, in milliseconds; compared with the cart cache's ttl. */
    var lastCartFetchTime: Long = 0L

    /** Whether the cart page is on screen (foreground mode). */
    var isCartPageVisible: Boolean = false

    /** Section id to its adapter position in the last curated list, for scroll-to-section. */
    var sectionIndexMap: HashMap<String, Int> = HashMap()

    /* Payment and order status */

    /** True from the start of a payment until its result is known. */
    val isPaymentInProgress: MutableLiveData<Boolean> = MutableLiveData()

    /** The progress state shown while a payment runs; null hides it. */
    val paymentProgressData: MutableLiveData<Any?> = MutableLiveData()

    /** An intent the page has to start for the payment, with its request code (903 or 905). */
    val paymentIntentRequest: MutableLiveData<Pair<Intent, Int>> = MutableLiveData()

    /** The response of the last make-order call, read when a payment result comes back. */
    var makeOnlineOrderResponse: MakeOnlineOrderResponse? = null

    /**
     * The order whose status is to be polled, with where the poll was started from. The owner of
     * the order-status call observes it.
     */
    val orderStatusPollRequest: MutableLiveData<Pair<MakeOnlineOrderResponse, PollingSource>> = MutableLiveData()

    /**
     * Starts polling the status of the order placed by [response]. The payment stays in progress
     * until the polled status arrives.
     */
    fun pollOrderStatus(response: MakeOnlineOrderResponse, source: PollingSource) {
        makeOnlineOrderResponse = response
        isPaymentInProgress.postValue(true)
        orderStatusPollRequest.postValue(Pair(response, source))
    }

    /* Closing-time countdown */

    /** The floating countdown shown before the restaurant closes; null hides it. */
    val tabFloatingViewData: MutableLiveData<TabFloatingViewData?> = MutableLiveData()

    /** The action to run once the countdown ends. */
    val closeAction: MutableLiveData<ActionItemData?> = MutableLiveData()

    /** Main-thread handler the countdown reschedules itself on, made on first use. */
    val timerHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    /* Page-load tracking */

    /** When the user tapped view cart, in milliseconds; 0 when the load was not started by a tap. */
    var viewCartClickTimestamp: Long = 0L

    /**
     * Tracks that the cart page was loaded and rendered: the restaurant, the time since [startTime],
     * why it was loaded and the page's config mode.
     */
    fun trackCartPageLoad(
        cartData: CartData,
        startTime: Long,
        callType: CartPageLoadCallType,
        cartConfigMode: CartConfigMode?
    ) {
        try {
            t.g.n(
                "O2CartPageLoaded",
                resId.toString(),
                (System.currentTimeMillis() - startTime).toString(),
                callType.name,
                cartConfigMode?.name,
                cartData.cartMode.name
            )
        } catch (e: Exception) {
            logTrackingError(e, "O2CartPageLoaded")
        }
    }

    companion object {
        private const val TAG = "CartRepoImpl"

        /** A tracking call that failed is only logged, so the flow that tracked goes on. */
        @JvmStatic
        fun logTrackingError(e: Exception, eventName: String) {
            Log.e(TAG, "Tracking $eventName failed", e)
        }
    }
}
