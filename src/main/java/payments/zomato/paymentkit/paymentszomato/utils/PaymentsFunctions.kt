/*
 * Starts payments for host screens and reads their results. Building an instance configures the
 * shared ApiClient and sends an asynchronous SDK init call, whose response sets shared flags and
 * config in ApiClient and runs a readiness check on the pay client. Most public methods first call
 * ensureInitialized. Flows that need UI also require an activity and throw when none is found.
 * They then copy fields from the pre-order request and the post-order request, plus this
 * instance's serviceType and countryId, into a PaymentRequest and pass it to
 * PaymentFactories.functionalityFactory. Results come back through listener or callback objects,
 * or through Intents that the host reads with the getX(data) helpers using the extras keys
 * "status", "message", "track_id" and "extra_eligibility_info".
 */
package payments.zomato.paymentkit.paymentszomato.utils

import com.library.zomato.ordering.utils.MenuCartUtils
import payments.zomato.wallet.WalletEventTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.library.zomato.ordering.feed.model.action.PaymentInstrumentUtils
import com.library.zomato.ordering.utils.OrderingHelpers
import com.library.zomato.ordering.utils.TrackerUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.CrystalUtils
import com.zomato.gamification.trivia.lobby.AlertFactory
import java.util.HashMap
import okhttp3.FormBody
import payments.zomato.commons.PaymentsTracker
import payments.zomato.commons.TokenFetcher
import payments.zomato.commons.model.EnvironmentData
import payments.zomato.commons.paymentkitutils.PaymentCallback
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatusResult
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentProcessListener
import payments.zomato.commons.paymentkitutils.PaymentResultAction
import payments.zomato.commons.paymentkitutils.PaymentRetryCallback
import payments.zomato.commons.paymentkitutils.PromoResultCallback
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.commons.security.RootDetectionResult
import payments.zomato.commons.security.SafetyNetResultChecker
import payments.zomato.commons.security.SecurityHelper
import payments.zomato.commons.security.safetynet.SafetyNetApiService
import payments.zomato.commons.security.safetynet.SafetyNetInitData
import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.models.initializesdk.InitResponse
import payments.zomato.paymentkit.network.NetworkCallback
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentsOptionsActivityV5
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest
import retrofit2.Call
import retrofit2.Response

/**
 * Holds one caller's configuration: serviceType, countryId, access token, token fetcher, tracker,
 * sourceTag and companyId. ensureInitialized passes these to ApiClient.initialize again on each
 * call. healthCheck is read only once, in init, to choose the init endpoint.
 */
open class PaymentsFunctions(
    ctx: Context,
    private val serviceType: String,
    private val countryId: String,
    private val accessToken: String,
    private val accessTokenFetcher: TokenFetcher,
    private val paymentsTracker: PaymentsTracker? = null,
    data: EnvironmentData? = null,
    private val sourceTag: String? = null,
    healthCheck: Boolean = false,
    private val companyId: String
) {

        /**
         * The application context outlives any one screen. Methods that need an activity take a
         * businessActivityContext parameter instead of using this field.
         */
        val context = ctx.applicationContext

    init {
        // Handles the init response. A response with data writes the low-SRT config, the Firestore
        // TTL and the V5 page flag into ApiClient statics, and later calls such as
        // getSelectPaymentOptionsIntent read them.
        val callback = object : NetworkCallback<PaymentNetworkResponse<InitResponse>>() {
            override fun onResponse(
                call: Call<PaymentNetworkResponse<InitResponse>>,
                response: Response<PaymentNetworkResponse<InitResponse>>?
            ) {
                // When the response, its body or its data is null, the elvis after this block
                // calls onFailure with a null throwable. The block ends in Unit, so a response
                // that has data never reaches onFailure.
                response?.body()?.data?.let {
                    CrystalUtils.trackEvent("SDKInitCallSuccess")
                    val applicationContext = context.applicationContext
                    val gpaySdkConfigurationString = it.gpaySdkConfigurationString
                    // A null or empty configuration string skips the readiness check and is
                    // tracked under the same failure event with "json_invalid".
                    if (!TextUtils.isEmpty(gpaySdkConfigurationString)) {
                        // The Google Pay client is only set up with a configuration that parses as JSON
                        val isValidJson = try {
                            JsonParser().parse(gpaySdkConfigurationString)
                            true
                        } catch (e: JsonParseException) {
                            false
                        }
                        if (isValidJson) {
                            // The readiness check runs only when ApiClient.googlePayClient is set.
                            // Its completion listener is empty, so the result is not used here.
                            // Only an exception thrown by the call is tracked, both through the
                            // tracker and as a Crystal event.
                            ApiClient.googlePayClient?.let { client ->
                                try {
                                    client.isReadyToPay(applicationContext, gpaySdkConfigurationString).addOnCompleteListener { }
                                } catch (e: Exception) {
                                    ApiClient.paymentsTracker?.let { tracker ->
                                        TrackerUtils.trackException(tracker, e, "init_google_pay_sdk")
                                    }
                                    CrystalUtils.trackEvent("SDKUpiGpayHealthCheckStatusFailed", e.toString())
                                }
                            }
                        } else {
                            CrystalUtils.trackEvent(
                                "SDKUpiGpayHealthCheckStatusFailed",
                                "json_invalid",
                                gpaySdkConfigurationString
                            )
                        }
                    } else {
                        CrystalUtils.trackEvent(
                            "SDKUpiGpayHealthCheckStatusFailed",
                            "json_invalid",
                            gpaySdkConfigurationString
                        )
                    }
                    // The first non-null lowSrtConfig is kept. A later init response, for example
                    // from a second instance, does not replace it.
                    val lowSrtConfig = it.lowSrtConfig
                    if (ApiClient.lowSrtConfig == null && lowSrtConfig != null) {
                        ApiClient.lowSrtConfig = lowSrtConfig
                    }
                    // Unlike lowSrtConfig, this value is overwritten on every response that has
                    // data.
                    ApiClient.firestoreTtlInDays = it.firestoreTtlInDays
                    // The V5 flag changes only when the response carries a value. A missing value
                    // keeps whatever ApiClient already holds.
                    it.enablePaymentsPageV5?.let { enabled ->
                        ApiClient.isPaymentPageV5Enabled = enabled
                    }
                    Unit
                } ?: onFailure(call, null)
            }

            // Also runs when a response has no data, because onResponse routes that case here with
            // t = null.
            override fun onFailure(call: Call<PaymentNetworkResponse<InitResponse>>, t: Throwable?) {
                CrystalUtils.trackEvent("SDKInitCallFailure")
            }

        }

        // Runs before ApiClient.service() builds the init call. That way ApiClient has this
        // instance's token, country and tracker, except when serviceType is "RECHARGE", which
        // skips ApiClient.initialize.
        ensureInitialized()
        // Both endpoints get the same form body, with only app_id set to the host's package name.
        // healthCheck changes only which service method is called.
        if (healthCheck) {
            ApiClient.service().initSdkWithHealthCheck(
                FormBody.Builder().apply {
                    add(
                            "app_id", context.packageName
                    )
                }.build()
            ).enqueue(callback)
        } else {
            ApiClient.service().initSdk(
                FormBody.Builder().apply {
                    add("app_id", context.packageName)
                }.build()
            ).enqueue(callback)
        }
    }

    companion object {

        @JvmStatic
        fun runSafetyNetCheck(appContext: Context, callback: (Any?) -> Unit) {
            ApiClient.safetyNetApiKey?.let { apiKey ->
                val safetyNetApiService = RetrofitHelper.createService(
                    SafetyNetApiService::class.java,
                    "payments_network"
                )
                val initData = SafetyNetInitData(apiKey)
                if (!SafetyNetResultChecker.checkCachedResult(appContext, callback).isHandled) {
                    SecurityHelper.requestAttestation(safetyNetApiService, 0, callback, appContext, initData)
                }
            }
        }

        @JvmStatic
        fun startOrderPayment(
            paymentsFunctions: PaymentsFunctions,
            context: Context,
            paymentInstrument: PaymentInstrument,
            preOrderPaymentRequest: PreOrderPaymentRequest,
            postOrderPaymentRequest: PostOrderPaymentRequest,
            paymentProcessListener: PaymentProcessListener
        ) {
            paymentsFunctions.startPaymentWithOrder(
                context,
                paymentInstrument,
                preOrderPaymentRequest,
                postOrderPaymentRequest,
                paymentProcessListener,
                null
            )
        }
    }

    /**
     * Builds the Intent for the page where the user picks a payment option. It throws a
     * RuntimeException when the lookup on businessActivityContext returns null.
     */
    fun getSelectPaymentOptionsIntent(
        businessActivityContext: Context,
        paymentMethodRequest: PaymentMethodRequest
    ): Intent {
        ensureInitialized()
        val activity = kotlinx.coroutines.flow.e.k(businessActivityContext) ?: throw RuntimeException(
                "[CRASH] Activity context not provided"
        )
        CrystalUtils.trackEvent("SDKSelectPaymentOptionsTapped")
        // The V5 page is chosen only when the flag is exactly true. If the init response has not
        // arrived yet or carried no flag, the value is null and PaymentOptionsActivity opens.
        val intent: Intent = if (ApiClient.isPaymentPageV5Enabled == true) {
            Intent(activity, PaymentsOptionsActivityV5::class.java)
        } else {
            Intent(activity, PaymentOptionsActivity::class.java)
        }

        // Both pages receive the page type SELECT and the caller's request under these two extras
        // keys.
        intent.apply {
            putExtra(
                    "page_option_page_type",
                    PaymentOptionsPageType.SELECT
            )
            putExtra(
                    "payment_method_request",
                    paymentMethodRequest
            )
        }

        return intent
    }

    /**
     * Checks eligibility before any order exists, so orderId, paymentsHash and the gateway and
     * mandate fields are not set on this PaymentRequest. The result comes back synchronously from
     * checkEligibility.
     */
    fun startPreOrderPayment(
        businessActivityContext: Context,
        paymentInstrument: PaymentInstrument,
        preOrderPaymentRequest: PreOrderPaymentRequest
    ): PaymentResult {
        ensureInitialized()
        val activity = kotlinx.coroutines.flow.e.k(businessActivityContext) ?: throw RuntimeException(
                "[CRASH] Activity context not provided"
        )
        return PaymentFactories.functionalityFactory.checkEligibility(
                activity,
                PaymentRequest(
                        amount = preOrderPaymentRequest.amount,
                        phone = preOrderPaymentRequest.phone,
                        cityId = preOrderPaymentRequest.cityId,
                        address = preOrderPaymentRequest.address,
                        cityName = preOrderPaymentRequest.cityName,
                        promoCode = preOrderPaymentRequest.promoCode,
                        email = preOrderPaymentRequest.email,
                        resCFT = preOrderPaymentRequest.resCFT,
                        credits = preOrderPaymentRequest.credits,
                        serviceType = serviceType,
                        countryId = countryId
                ),
                paymentInstrument
        )
    }


    /** Same as [startPreOrderPayment]: whether [paymentInstrument] can pay [request] as it is, or what the user must do first. */
    fun makePreOrderPayment(
        businessActivityContext: Context,
        paymentInstrument: PaymentInstrument,
        request: PreOrderPaymentRequest
    ): PaymentResult = startPreOrderPayment(businessActivityContext, paymentInstrument, request)

    /**
     * Turns the "status" and "message" extras into a PaymentCompleteStatusResult, with the status
     * string matched to an enum constant by name.
     */
    fun getPaymentCompleteResult(data: Intent): PaymentCompleteStatusResult {
        ensureInitialized()
        data.extras?.let { extras ->
            val statusString = extras.getString("status", null)
            val message = extras.getString("message", null)

            // A missing status gives unknown and drops any message. An Intent with no extras also
            // gives unknown, on the return below.
            return statusString?.let {
                PaymentCompleteStatusResult(
                        PaymentCompleteStatus.valueOf(it),
                        message
                )
            } ?: PaymentCompleteStatusResult(PaymentCompleteStatus.unknown)
        }
        return PaymentCompleteStatusResult(PaymentCompleteStatus.unknown)
    }

    /**
     * Builds the same PaymentRequest as startPreOrderPayment and returns the String from
     * getPaymentInformation. It uses the application context, so no activity is needed.
     */
    fun getPaymentFlowResult(
        paymentInstrument: PaymentInstrument,
        preOrderPaymentRequest: PreOrderPaymentRequest,
        paymentMethod: HashMap<String, String>?
    ): String {
        ensureInitialized()
        return PaymentFactories.functionalityFactory.getPaymentInformation(
                context,
                PaymentRequest(
                        amount = preOrderPaymentRequest.amount,
                        phone = preOrderPaymentRequest.phone,
                        cityId = preOrderPaymentRequest.cityId,
                        address = preOrderPaymentRequest.address,
                        cityName = preOrderPaymentRequest.cityName,
                        promoCode = preOrderPaymentRequest.promoCode,
                        email = preOrderPaymentRequest.email,
                        resCFT = preOrderPaymentRequest.resCFT,
                        credits = preOrderPaymentRequest.credits,
                        serviceType = serviceType,
                        countryId = countryId
                ),
                paymentInstrument,
                paymentMethod
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun getEligibilityInfo(data: Intent): HashMap<String, String>? {
        ensureInitialized()
        val paymentMethod =
            data.extras?.let { extras ->
                if (extras.containsKey("extra_eligibility_info")) {
                    extras.getSerializable("extra_eligibility_info") as HashMap<String, String>
                } else {
                    null
                }
            }
        return paymentMethod
    }


    /**
     * Pays the order of [postOrderPaymentRequest] (e.g. a wallet top-up) with [paymentInstrument], as
     * [startPaymentWithOrder] does; [paymentCallback] hears the start, a paid order (as the
     * instrument's result) or a failure, and a payment that needs another screen opens that screen.
     */
    fun makePayment(
        businessActivityContext: Context,
        paymentInstrument: PaymentInstrument,
        preOrderPaymentRequest: PreOrderPaymentRequest,
        postOrderPaymentRequest: PostOrderPaymentRequest,
        paymentCallback: PaymentCallback
    ) {
        startPaymentWithOrder(
            businessActivityContext,
            paymentInstrument,
            preOrderPaymentRequest,
            postOrderPaymentRequest,
            object : PaymentProcessListener {
                override fun onStart() = paymentCallback.onStart()

                override fun onPaymentComplete(result: PaymentCompleteStatusResult) {
                    // A status other than success or failed starts the result's Intent from
                    // businessActivityContext. When that Intent is null, nothing happens and the
                    // callback hears nothing more.
                    when (result.status) {
                        PaymentCompleteStatus.success ->
                            paymentCallback.onPaymentResult(payments.zomato.commons.model.PaymentResult(paymentInstrument))
                        PaymentCompleteStatus.failed -> paymentCallback.onPaymentFailed()
                        else -> result.intent?.let { businessActivityContext.startActivity(it) }
                    }
                }
            },
            null
        )
    }

    /**
     * Starts the actual payment. orderId and paymentsHash come from postOrderPaymentRequest, every
     * other field comes from preOrderPaymentRequest, and serviceType and countryId come from this
     * instance. paymentProcessListener receives the start and completion events from the factory.
     */
    fun startPaymentWithOrder(
        businessActivityContext: Context,
        paymentInstrument: PaymentInstrument,
        preOrderPaymentRequest: PreOrderPaymentRequest,
        postOrderPaymentRequest: PostOrderPaymentRequest,
        paymentProcessListener: PaymentProcessListener,
        paymentMethod: HashMap<String, String>?
    ) {
        ensureInitialized()
        val activity = kotlinx.coroutines.flow.e.k(businessActivityContext) ?: throw RuntimeException(
                "[CRASH] Activity context not provided"
        )
        PaymentFactories.functionalityFactory.startPayment(
                activity,
                PaymentRequest(
                        orderId = postOrderPaymentRequest.orderId,
                        amount = preOrderPaymentRequest.amount,
                        paymentsHash = postOrderPaymentRequest.paymentsHash,
                        phone = preOrderPaymentRequest.phone,
                        cityId = preOrderPaymentRequest.cityId,
                        address = preOrderPaymentRequest.address,
                        cityName = preOrderPaymentRequest.cityName,
                        promoCode = preOrderPaymentRequest.promoCode,
                        email = preOrderPaymentRequest.email,
                        resCFT = preOrderPaymentRequest.resCFT,
                        credits = preOrderPaymentRequest.credits,
                        serviceType = serviceType,
                        countryId = countryId,
                        gatewayInfo = preOrderPaymentRequest.gatewayInfo,
                        mandateRegistration = preOrderPaymentRequest.mandateRegistration,
                        mandateConfig = preOrderPaymentRequest.mandateConfig,
                        isNoCvvFlow = preOrderPaymentRequest.isNoCvvFlow
                ),
                paymentInstrument,
                paymentProcessListener,
                paymentMethod
        )
    }

    /**
     * Builds the same merged PaymentRequest as startPaymentWithOrder but calls processPayment
     * instead of startPayment. Results go to a PaymentRetryCallback, and the factory also receives
     * paymentMethodRequest.
     */
    fun startPaymentWithMethod(
        businessActivityContext: Context,
        paymentInstrument: PaymentInstrument,
        preOrderPaymentRequest: PreOrderPaymentRequest,
        postOrderPaymentRequest: PostOrderPaymentRequest,
        paymentRetryCallback: PaymentRetryCallback,
        paymentMethod: HashMap<String, String>?,
        paymentMethodRequest: PaymentMethodRequest
    ) {
        ensureInitialized()
        val activity = kotlinx.coroutines.flow.e.k(businessActivityContext) ?: throw RuntimeException(
                "[CRASH] Activity context not provided"
        )
        PaymentFactories.functionalityFactory.processPayment(
                activity,
                PaymentRequest(
                        orderId = postOrderPaymentRequest.orderId,
                        amount = preOrderPaymentRequest.amount,
                        paymentsHash = postOrderPaymentRequest.paymentsHash,
                        phone = preOrderPaymentRequest.phone,
                        cityId = preOrderPaymentRequest.cityId,
                        address = preOrderPaymentRequest.address,
                        cityName = preOrderPaymentRequest.cityName,
                        promoCode = preOrderPaymentRequest.promoCode,
                        email = preOrderPaymentRequest.email,
                        resCFT = preOrderPaymentRequest.resCFT,
                        credits = preOrderPaymentRequest.credits,
                        serviceType = serviceType,
                        countryId = countryId,
                        gatewayInfo = preOrderPaymentRequest.gatewayInfo,
                        mandateRegistration = preOrderPaymentRequest.mandateRegistration,
                        mandateConfig = preOrderPaymentRequest.mandateConfig,
                        isNoCvvFlow = preOrderPaymentRequest.isNoCvvFlow
                ),
                paymentInstrument,
                paymentRetryCallback,
                paymentMethod,
                paymentMethodRequest
        )
    }

    /**
     * Returns an Intent for retrying a payment from retryRequestData. The third argument of
     * createRetryIntent is always null here.
     */
    fun getRetryPaymentIntent(
        businessActivityContext: Context,
        retryRequestData: RetryPaymentMethodRequest
    ): Intent {
        ensureInitialized()
        val activity = kotlinx.coroutines.flow.e.k(businessActivityContext) ?: throw RuntimeException(
            "[CRASH] Activity context not provided"
        )
        return PaymentInstrumentUtils.createRetryIntent(activity, retryRequestData, null)
    }

    /**
     * onStart fires before the factory is called. The context is passed as given, without the
     * activity lookup the other UI flows use.
     */
    fun startPromoPayment(
        businessActivityContext: Context,
        promoPaymentMethodRequest: PromoBasedPaymentMethodRequest,
        promoResultCallback: PromoResultCallback,
        paymentInstrument: PaymentInstrument,
    ) {
        ensureInitialized()
        promoResultCallback.onStart()
        PaymentFactories.functionalityFactory.applyPromoPaymentMethod(
                businessActivityContext,
                promoPaymentMethodRequest,
                promoResultCallback,
                paymentInstrument
        )
    }

    /**
     * The callback hears onStart first. The factory then gets the application context, so this
     * flow needs no activity.
     */
    fun startDefaultPaymentMethod(
        defaultPaymentMethod: PaymentCallback,
        defaultPaymentMethodRequest: DefaultPaymentMethodRequest
    ) {
        ensureInitialized()
        defaultPaymentMethod.onStart()
        PaymentFactories.functionalityFactory
            .applyDefaultPaymentMethod(
                defaultPaymentMethod,
                defaultPaymentMethodRequest,
                context
            )
    }


    /**
     * Reads the same "status" extra as getPaymentCompleteResult but matches only two literal
     * strings. For example, status "retry" with track_id "T1" gives Retry carrying txnTrackId "T1"
     * and the message extra, or null for either when absent. A missing status, or any other value,
     * gives Unknown.
     */
    fun getPaymentResultAction(data: Intent): PaymentResultAction {
        ensureInitialized()
        return when (data.extras?.getString("status")) {
            "retry" -> {
                PaymentResultAction.Retry(
                    RetryPaymentRequest(
                        txnTrackId = data.extras?.getString("track_id"),
                        message = data.extras?.getString("message")
                    )
                )
            }

            "success" -> {
                PaymentResultAction.Success
            }

            else -> PaymentResultAction.Unknown
        }
    }

    /**
     * Delegates to PaymentInstrumentUtils to read the instrument the payment pages put into the
     * result Intent.
     */
    fun getPaymentInstrumentFromIntent(data: Intent): PaymentInstrument? {
        ensureInitialized()
        return PaymentInstrumentUtils.getPaymentInstrument(data)
    }

    fun handleUPIDeeplink(businessActivityContext: Context, url: String, isCancelAllowed: Boolean) {
        // The SafetyNet path is taken only when the URL path does not contain "home", cancelling
        // is allowed and no trivia alert is showing. A URL such as ".../home" skips the check. A
        // URL with no path gives the string "null", which does not contain "home".
        if (Uri.parse(url).path.toString().contains("home").not() &&
            isCancelAllowed && AlertFactory.currentAlert == null
        ) {
            // Run the SafetyNet check first; its verdict decides whether the deeplink opens
            runSafetyNetCheck(businessActivityContext) {
                // The verdict, this instance, the context and the url go to
                // HandleUpiDeeplinkCallback, which decides what happens next.
                HandleUpiDeeplinkCallback(this, businessActivityContext, url).invoke(it as RootDetectionResult)
            }
        } else {
            // The direct path runs ensureInitialized and the activity lookup here. The SafetyNet
            // branch above runs neither before its callback.
            ensureInitialized()
            val activity = kotlinx.coroutines.flow.e.k(businessActivityContext) ?: throw RuntimeException(
                "[CRASH] Activity context not provided"
            )
            OrderingHelpers.handleUpiDeepLink(activity, url, isCancelAllowed)
        }
    }

    /**
     * Called at the start of the constructor's init and most public methods. It re-passes this
     * instance's values to ApiClient.initialize each time, with a null sixth argument, unless
     * serviceType is "RECHARGE". walletHelper is assigned only while it is null, so a tracker
     * already installed elsewhere is kept.
     */
    internal fun ensureInitialized() {
        if (serviceType != "RECHARGE") {
            ApiClient.initialize(
                accessTokenFetcher,
                countryId,
                accessToken,
                serviceType,
                paymentsTracker,
                null,
                sourceTag,
                context,
                companyId
            )
        }
        // The wallet pages' tracker (their parser and observers read it).
        MenuCartUtils.walletHelper = MenuCartUtils.walletHelper ?: object : WalletEventTracker {}
    }

}
