/*
 * Fetches the payments token from the server and keeps the latest one in cachedToken, which
 * PaymentTokenCallback also writes. The asynchronous path runs fetchToken, then
 * fetchPaymentsTokenAsync, then fetchPaymentsToken, which enqueues the request. Once a new token
 * is cached, it builds a PaymentKitHelper if the context is still alive. fetchTokenBlocking
 * instead returns the token directly.
 */
package com.zomato.library.paymentskit.utils

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent.AnalyticsEventBuilder
import com.zomato.commons.concurrency.ConcurrencyManager
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.CrystalUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.library.paymentskit.interfaces.PaymentTokenApi
import com.zomato.library.paymentskit.models.PaymentKitParams
import payments.zomato.paymentkit.common.ApiClient
import java.lang.ref.WeakReference

object PaymentTokenHelper {

    // Use the gateway api or the default one based on remote config
    private val tokenUrl: String =
        if (FirebaseRemoteConfig.getInstance().getBoolean("use_payments_token_gateway_api")) {
            // A fixed path is appended to a prefix from ZomatoCrystalUtils. The flag is read once,
            // when this object is first initialized, so later changes to the flag do not apply in
            // this process.
            ZomatoCrystalUtils.getNetworkSecret() + "gw/payments/in/get-sdk-token"
        } else {
            ZomatoCrystalUtils.getNetworkName() + "get_payments_sdk_token"
        }

    private const val EVENT_TOKEN_REQUEST_STARTED = "payments_token_call_started"
    const val EVENT_TOKEN_SUCCESS = "payments_token_call_success"
    const val EVENT_TOKEN_SAVED = "payments_token_saved"
    private const val EVENT_TOKEN_SDK_ERROR = "PaymentSDKTokenError"
    private val api: PaymentTokenApi =
        RetrofitHelper.getService(PaymentTokenApi::class.java, "Zomato")
    /**
     * Last token stored by either fetch path. It is empty until a fetch succeeds, and the blocking
     * path resets it to empty when the response carries no token.
     */
    var cachedToken = ""

    @JvmStatic
    fun fetchPaymentsToken(source: String, countryId: String, weakRefContext: WeakReference<Context>) {
        api.fetchToken(tokenUrl).apply {
            logEvent(EVENT_TOKEN_REQUEST_STARTED, source)
            enqueue(PaymentTokenCallback(source) {
                // The context is held weakly, so if the screen is gone when the token arrives, no
                // PaymentKitHelper is built.
                val context = weakRefContext.get() ?: return@PaymentTokenCallback
                PaymentKitHelper(
                    context = context,
                    paymentKitParams = PaymentKitParams("DELIVERY", countryId),
                    isGoldCycle = true
                )
            })
        }
    }

    fun fetchPaymentsTokenAsync(
        countryId: String,
        source: String,
        weakRefContext: WeakReference<Context>
    ) {
        // Only the enqueueing moves to the background executor. The answer still arrives through
        // PaymentTokenCallback.
        ConcurrencyManager.backgroundExecutor.execute {
            fetchPaymentsToken(source, countryId, weakRefContext)
        }

    }

    /**
     * Fetches the payments token of the signed-in user ([userId]) off the calling thread, for the
     * payments kit's country (see [fetchPaymentsTokenAsync]).
     */
    @JvmStatic
    fun fetchToken(userId: String, source: String, weakRefContext: WeakReference<Context>) {
        fetchPaymentsTokenAsync(ApiClient.getCountryId(), source, weakRefContext)
    }

    /**
     * Builds one analytics event with up to three values, leaving the fourth null. It is stamped
     * with the current time in milliseconds and the session id, then handed to JumboTracker.
     */
    fun logEvent(event: String, value1: String? = null,
                 value2: String? = null, value3: String? = null) {
        AnalyticsEventBuilder()
            .setEventName(event)
            .setValue1(value1)
            .setValue2(value2)
            .setValue3(value3)
            .setValue4(null)
            .setTimestamp(System.currentTimeMillis().toString())
            .setSessionId(SharedPrefsHelper.getSessionId().toString())
            .build()
            .let(JumboTracker::track)
    }

    // Runs the request synchronously on the calling thread
    fun fetchTokenBlocking(): String? {
        return try {
            logEvent(EVENT_TOKEN_REQUEST_STARTED)
            val response = api.fetchToken(tokenUrl).execute()
            val token = response.body()?.tokenData()?.getToken()
            logEvent(EVENT_TOKEN_SUCCESS)
            // A response without a body or token still logs success here. It sets the cache to an
            // empty string and returns null.
            cachedToken = token.orEmpty()
            CrystalUtils.trackEvent(EVENT_TOKEN_SAVED)
            token
        } catch (e: Exception) {
            // Any thrown error ends here: cachedToken keeps its earlier value and the caller gets
            // an empty string.
            AnalyticsEventBuilder()
                .setEventName(EVENT_TOKEN_SDK_ERROR)
                .setValue1(e.message.orEmpty())
                .setSessionId(SharedPrefsHelper.getSessionId().toString())
                .build()
                .let(JumboTracker::track)
            ""
        }
    }

}
