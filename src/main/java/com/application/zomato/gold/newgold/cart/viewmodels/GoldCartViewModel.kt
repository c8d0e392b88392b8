/*
 * Runs the Gold cart's flow. The page's arguments feed every cart and order request through
 * cartParams. The repository's LiveData carry the answers back to the fragment, which hands a
 * loaded cart to onCartLoaded. A PaymentsFunctions built from the cart's payment kit data handles
 * choosing a method and paying. CartState carries the payment from the chosen instrument through
 * the pre-order and post-order requests, and onActivityResult routes each payment screen's answer
 * by its request code. Paying needs a loaded cart and a built PaymentsFunctions; without them the
 * pay action falls back to the options screen, which itself does nothing until payments are set
 * up.
 */
package com.application.zomato.gold.newgold.cart.viewmodels

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.models.GoldCartData
import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusResponse
import com.application.zomato.gold.newgold.cart.models.GoldPlaceOrderResult
import com.application.zomato.gold.newgold.cart.models.GoldVoucherPaymentInfo
import com.application.zomato.gold.newgold.cart.repositories.GoldCartRepository
import com.application.zomato.gold.newgold.cart.tracking.CartTracking
import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.menucart.NewCartButton
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatusResult
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentsFunctions

/**
 * The Gold membership cart: loads the cart page for the plan it was opened with, keeps the chosen
 * payment instrument, places the order and follows its payment to the thank-you page. Button
 * states ([updateState]): 100 loading, 300 ready, 500 failed.
 */
class GoldCartViewModel(
    val repository: GoldCartRepository,
    var navigator: CartNavigator,
    private val arguments: Bundle?
) : ObservableViewModel() {

    /** What the view model asks of the page. */
    interface CartNavigator {
        /**
         * May be null when the page has no activity; every method here that needs a context
         * returns early then.
         */
        fun getContext(): FragmentActivity?
        fun showToast(duration: Int, message: String?)
        fun onPlanSelected(v: View, selectedPlan: PlanWidgetSnippetDataType3)
        /**
         * The page starts the intent for a result, and its answer comes back through
         * onActivityResult with the same request code.
         */
        fun openActivityForResult(requestCode: Int, intent: Intent?)
        fun showProgress(z: Boolean)
        fun showAlertDialog(title: String, message: String?, positiveAction: ButtonData?, negativeAction: ButtonData?)
        /**
         * handleCompletion calls this with the order id and the name of the result's status enum
         * constant; paytmRequest is always null from there.
         */
        fun updatePaymentStatus(orderID: String, status: String, paytmRequest: String?)
        fun openThankYouPage(model: GoldThankYouModel?, resetCta: ActionItemData?)
        /**
         * forceRefresh is true for a freshly fetched cart and false when the fragment redraws a
         * cart kept across its recreation.
         */
        fun onCartDataLoaded(data: GoldCartData?, forceRefresh: Boolean)
        fun refreshPage()
        fun getAdapter(): UniversalAdapter
    }

    /** The payment of the cart as it goes. */
    class CartState {
        /**
         * Set from the payment options screen's result. While it is null, the pay action first
         * looks up a default method instead of placing the order.
         */
        var paymentInstrument: PaymentInstrument? = null
        var voucherPaymentInfo: GoldVoucherPaymentInfo? = null
        /**
         * setUpPayments replaces this with each loaded cart's payment kit data. Its flags and
         * params fill every payment request, and its amount is used when the cart response has
         * none.
         */
        var paymentSdkData: GenericPaymentSdkData? = null
        /**
         * launchPayment shows its message before opening the payment selection.
         */
        var toastData: ToastActionData? = null
        /** Payment options to open once the default payment method has been looked up. */
        var pendingPaymentOptions: PaymentMethodRequest? = null
        /**
         * placeOrder sets this with the amount at order time, and handleOrderError clears it.
         * Paying after the pre-order step needs it together with postOrderRequest.
         */
        var preOrderRequest: PreOrderPaymentRequest? = null
        /**
         * handleCompletion and handleOrderError clear this, which also ends isPaymentFlowActive.
         */
        var postOrderRequest: PostOrderPaymentRequest? = null
        /**
         * Set in init to "deeplink" or "app", depending on the is_from_deeplink argument.
         */
        var trackingSource: String? = null
        var trackingPage: String? = null
        var trackingCampaign: String? = null
    }

    /** What the user typed into the cart's form snippet; kept across page reloads. */
    class FormState {
        /**
         * Sent as form_text with every cart and order request while it is non-empty.
         */
        var addedText: String? = null
    }

    companion object {
        /**
         * Request codes for the screens opened for a result; onActivityResult tells their answers
         * apart by these.
         */
        const val REQUEST_SELECT_PAYMENT = 900
        const val REQUEST_PRE_ORDER_ACTION = 901
        const val REQUEST_PENDING_PAYMENT = 902
    }

    val state = CartState()
    val formState = FormState()
    val tracker: CartTracking? = CartTracking()

    /**
     * Set when the default-method lookup starts. It is cleared on completion, on an order error,
     * or when the fragment shows a payment failure. While it is set, handleCartAction ignores
     * taps.
     */
    var isPaymentInProgress = false
    /** True from the start of an order's payment until its completion is handled. */
    val isPaymentFlowActive: Boolean
        get() = state.postOrderRequest != null

    /**
     * When true, launchPayment opens the payment selection once and sets this back to false.
     */
    val shouldStartPaymentSelection = MutableLiveData<Boolean>()
    /**
     * Drives the page's progress bar while the default-method lookup or a payment is under way.
     */
    val paymentLoading = MutableLiveData<Boolean>()
    /**
     * The loaded cart's button; updateState rewrites its loader flag in place.
     */
    val cartButtonData = MutableLiveData<NewCartButton.CartButtonData?>()

    /** The button state last set by [updateState]. */
    var cartButtonId: Int = 0
        private set

    /** The last loaded cart page. */
    var cartResponseContainer: GoldCartData? = null
        private set

    /**
     * Built once, by the first cart that brings payment kit data while a context and token fetcher
     * exist. While it is null, the payment entry points return without acting.
     */
    var paymentsFunctions: PaymentsFunctions? = null
        private set
    /**
     * Eligibility info read from the pre-order step's result and handed to startPaymentWithOrder.
     */
    var paymentExtras: HashMap<String, String>? = null

    /**
     * Runs once per view model. A recreated fragment gets this same instance back from
     * ViewModelProvider, so the arguments are not read again.
     */
    init {
        state.voucherPaymentInfo = arguments?.getSerializable("voucher_payment_info") as? GoldVoucherPaymentInfo
        // A missing bundle or flag counts as "app".
        state.trackingSource = if (arguments?.getBoolean("is_from_deeplink") == true) "deeplink" else "app"
        state.trackingPage = "GoldCart"
        state.trackingCampaign = arguments?.getString("deeplink_params")
    }

    /** The cart request's params: the plan and codes the cart was opened with, plus [extra]. */
    private fun cartParams(extra: Map<String, String> = emptyMap()): HashMap<String, String> {
        // Each call builds a new map, so params from one request don't carry over into another.
        val params = HashMap<String, String>()
        arguments?.let { args ->
            if (args.containsKey("plan_id")) params["plan_id"] = args.getInt("plan_id").toString()
            if (args.containsKey("plan_amount")) params["plan_amount"] = args.getDouble("plan_amount").toString()
            // These two are always sent. Absent flags go out as "false" and "0".
            params["is_promo_applied"] = args.getBoolean("is_promo_applied").toString()
            params["is_activation_code_applied"] = args.getInt("is_activation_code_applied").toString()
            args.getString("deeplink_params")?.let { params["deeplink_params"] = it }
            // The pro_voucher_code argument is sent under the name voucher_code.
            args.getString("pro_voucher_code")?.let { params["voucher_code"] = it }
        }
        // The chosen instrument goes with every request, so a reload after choosing a method shows
        // that method.
        state.paymentInstrument?.let { instrument ->
            instrument.paymentMethodId?.let { params["payment_method_id"] = it }
            instrument.paymentMethodType?.let { params["payment_method_type"] = it }
        }
        // An empty text is treated like none and is not sent.
        formState.addedText?.takeIf { it.isNotEmpty() }?.let { params["form_text"] = it }
        // extra is added last, so its values override the defaults above. For example, a
        // payment_method_type from updatePaymentMethod replaces the instrument's type.
        params.putAll(extra)
        return params
    }

    /**
     * The answer arrives on repository.cartLiveData, which the fragment observes and passes to
     * onCartLoaded.
     */
    fun loadCart() {
        repository.fetchCart(cartParams())
    }

    /** A loaded cart page: kept, shown, and its payment kit set up. */
    fun onCartLoaded(data: GoldCartData?, forceRefresh: Boolean) {
        // A null cart still replaces the last one, so paymentAmount then falls back to the payment
        // kit data.
        cartResponseContainer = data
        data?.response?.paymentSdkData?.let { setUpPayments(it) }
        // The navigator is told first and updateState(300) runs last, so the button that ends up
        // shown is the new one, with its loader off.
        navigator.onCartDataLoaded(data, forceRefresh)
        cartButtonData.value = data?.response?.cartButtonData
        updateState(300)
    }

    private fun setUpPayments(sdkData: GenericPaymentSdkData) {
        state.paymentSdkData = sdkData
        // Only the first set-up builds PaymentsFunctions. Later carts update only paymentSdkData,
        // so the instance keeps the first cart's service type and country.
        if (paymentsFunctions != null) return
        // Without a context or a global token fetcher nothing is built, and the next loaded cart
        // tries again.
        val context = navigator.getContext() ?: return
        val tokenFetcher = ApiClient.globalAccessTokenFetcher ?: return
        // A missing country id becomes "1", and a missing service type becomes an empty string.
        paymentsFunctions = PaymentsFunctions(
            ctx = context,
            serviceType = sdkData.serviceType.orEmpty(),
            countryId = (sdkData.countryID ?: 1).toString(),
            accessToken = ApiClient.accessToken,
            accessTokenFetcher = tokenFetcher,
            paymentsTracker = ApiClient.paymentsTracker,
            data = ApiClient.environmentData,
            companyId = ApiClient.globalCompanyId
        )
    }

    /**
     * The loaded cart's amount wins: a cart amount of "499" is used even if the payment kit data
     * differs. With neither present, the amount is an empty string.
     */
    private fun paymentAmount(): String =
        cartResponseContainer?.response?.amount ?: state.paymentSdkData?.amount.orEmpty()

    /**
     * openPaymentOptions, launchPayment and handleCartAction share this, so every options screen
     * gets the same amount and flags.
     */
    private fun paymentMethodRequest(): PaymentMethodRequest {
        val sdk = state.paymentSdkData
        return PaymentMethodRequest(
            amount = paymentAmount(),
            onlinePaymentsFlag = sdk?.onlinePaymentFlag,
            additionalParams = sdk?.additionalParams,
            businessS2SFeatures = sdk?.businessFeatures
        )
    }

    /** The cart is reloaded for the payment method [paymentMethodType] of [response]'s cart. */
    fun updatePaymentMethod(response: GoldCartData.Response?, paymentMethodType: String) {
        // An empty type is left out, so cartParams keeps the chosen instrument's type, if there is
        // one.
        val extra = HashMap<String, String>()
        if (paymentMethodType.isNotEmpty()) extra["payment_method_type"] = paymentMethodType
        // The response's plan id overrides the one from the arguments.
        response?.planId?.let { extra["plan_id"] = it.toString() }
        repository.fetchCart(cartParams(extra))
    }

    /** Opens the payment method selection (the pending request, if one waits). */
    fun openPaymentOptions() {
        val context = navigator.getContext() ?: return
        // A request stored by handleCartAction is used once and then cleared, so the next opening
        // builds a fresh one.
        val request = state.pendingPaymentOptions ?: paymentMethodRequest()
        state.pendingPaymentOptions = null
        // Returns without opening anything while payments are not set up.
        val intent = paymentsFunctions?.getSelectPaymentOptionsIntent(context, request) ?: return
        navigator.openActivityForResult(REQUEST_SELECT_PAYMENT, intent)
    }

    /** Opens the payment selection a voucher asked for, with its toast. */
    fun launchPayment(context: Context) {
        // Only a true value goes on. Setting it to false before anything else keeps a second call,
        // or a re-delivered LiveData value, from opening the screen twice.
        if (shouldStartPaymentSelection.value != true) return
        shouldStartPaymentSelection.value = false
        state.toastData?.message?.let { navigator.showToast(0, it) }
        val sdk = state.paymentSdkData ?: return
        // Builds PaymentsFunctions here if no cart has built it yet; otherwise this only updates
        // paymentSdkData.
        setUpPayments(sdk)
        val intent = paymentsFunctions?.getSelectPaymentOptionsIntent(context, paymentMethodRequest()) ?: return
        navigator.openActivityForResult(REQUEST_SELECT_PAYMENT, intent)
    }

    /**
     * Stores the state and shows progress only for 100. The button LiveData is set again to the
     * same object, so its observers see the changed loader flag.
     */
    fun updateState(state: Int) {
        cartButtonId = state
        val loading = state == 100
        navigator.showProgress(loading)
        // With no button data yet, only the progress bar changes.
        cartButtonData.value?.let {
            it.loader = loading
            cartButtonData.value = it
        }
    }

    /** The pay action: without a payment instrument the default one is looked up first. */
    fun handleCartAction() {
        // Drops repeat taps while the default-method lookup or a payment runs.
        if (isPaymentInProgress) return
        val instrument = state.paymentInstrument
        if (instrument == null) {
            // Stored so that the next openPaymentOptions uses this request, once.
            state.pendingPaymentOptions = paymentMethodRequest()
            val functions = paymentsFunctions
            val data = cartResponseContainer
            // The lookup needs both a built PaymentsFunctions and a loaded cart; otherwise the
            // user goes straight to choosing a method.
            if (functions != null && data != null) {
                isPaymentInProgress = true
                paymentLoading.value = true
                val sdk = state.paymentSdkData
                // The lookup's answer comes back through GoldCartPaymentCallback, which is given
                // this view model and the loaded cart.
                functions.startDefaultPaymentMethod(
                    GoldCartPaymentCallback(this, data),
                    DefaultPaymentMethodRequest(
                        amount = paymentAmount(),
                        onlinePaymentsFlag = sdk?.onlinePaymentFlag,
                        paymentMethodId = sdk?.paymentMethodId,
                        paymentMethodType = sdk?.paymentMethodType,
                        criteria = sdk?.criteria,
                        additionalParams = sdk?.additionalParams,
                        businessS2SFeatures = sdk?.businessFeatures
                    )
                )
            } else {
                openPaymentOptions()
            }
            return
        }
        // With an instrument chosen, the order is placed at once with it.
        placeOrder(instrument)
    }

    /** The cart button asks for its next step: choosing how to pay. */
    fun handleNextAction() {
        openPaymentOptions()
    }

    private fun placeOrder(instrument: PaymentInstrument) {
        // Records the amount at order time, for the payment step after the pre-order screen.
        state.preOrderRequest = PreOrderPaymentRequest(amount = paymentAmount())
        val extra = HashMap<String, String>()
        instrument.paymentMethodId?.let { extra["payment_method_id"] = it }
        instrument.paymentMethodType?.let { extra["payment_method_type"] = it }
        // The answer arrives on repository.placeOrderLiveData, which the fragment observes.
        repository.placeOrder(cartParams(extra))
    }

    /** A payment finished (or gave up): its status is reported for the order. */
    fun handleCompletion(request: PostOrderPaymentRequest, result: PaymentCompleteStatusResult) {
        // Clearing postOrderRequest first ends isPaymentFlowActive, so a later
        // REQUEST_PENDING_PAYMENT result returns early.
        state.postOrderRequest = null
        isPaymentInProgress = false
        paymentLoading.value = false
        navigator.updatePaymentStatus(request.orderId, result.status.name, null)
    }

    /** A failed order: the payment under way is dropped. */
    fun handleOrderError(data: GoldPlaceOrderResult.Data) {
        // Both requests are dropped, so the next pay action starts again from placeOrder.
        state.postOrderRequest = null
        state.preOrderRequest = null
        isPaymentInProgress = false
        paymentLoading.value = false
    }

    /** The result of a screen opened for [requestCode]. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Until payments are set up, no result is handled, whatever the request code.
        val functions = paymentsFunctions ?: return
        when (requestCode) {
            REQUEST_SELECT_PAYMENT -> {
                // A cancelled or empty choice keeps the previous instrument.
                if (resultCode != Activity.RESULT_OK || data == null) return
                val instrument = functions.getPaymentInstrumentFromIntent(data) ?: return
                state.paymentInstrument = instrument
                // The cart is reloaded for the chosen method; cartParams also sends the new
                // instrument.
                updatePaymentMethod(cartResponseContainer?.response, instrument.paymentMethodType.orEmpty())
            }
            REQUEST_PRE_ORDER_ACTION -> {
                // The step done, the placed order is paid with what it chose (e.g. the card's touch points).
                if (resultCode != Activity.RESULT_OK) return updateState(300)
                // Null data leaves paymentExtras null.
                paymentExtras = data?.let { functions.getEligibilityInfo(it) }
                val instrument = state.paymentInstrument ?: return
                val order = state.postOrderRequest
                val preOrder = state.preOrderRequest
                val context = navigator.getContext()
                // If either request is gone, or there is no context, the order is placed again
                // instead of being paid.
                if (order == null || preOrder == null || context == null) return placeOrder(instrument)
                // PaymentResultHandler is given the order, so the payment's result can be tied
                // back to it.
                functions.startPaymentWithOrder(context, instrument, preOrder, order, PaymentResultHandler(this, order), paymentExtras)
            }
            REQUEST_PENDING_PAYMENT -> {
                // A result with no payment under way is ignored. A result without data leaves the
                // flow active.
                val request = state.postOrderRequest ?: return
                if (data != null) handleCompletion(request, functions.getPaymentCompleteResult(data))
            }
        }
    }

    fun trackOrderEvent(source: String, page: String, campaign: String?) {
        JumboTracker.track(
            AnalyticsEvent.Builder().apply {
                eventName = "GoldCartOrderPlaced"
                label = source
                this.page = page
                this.campaign = campaign
            }.build()
        )
    }

    /**
     * A null source is logged as an empty label.
     */
    fun trackPaymentStatus(source: String?, status: String, orderId: String) {
        JumboTracker.track(
            AnalyticsEvent.Builder().apply {
                eventName = "GoldCartPaymentStatus"
                label = source.orEmpty()
                message = status
                var1 = orderId
            }.build()
        )
    }

    /** Tells of a failed payment, offering to pay again. */
    fun showFailureModal(response: GoldPaymentStatusResponse.Response) {
        // The retry button has no click action, so the fragment's dialog treats a tap on it as
        // paying again through handleCartAction. No negative button is offered.
        navigator.showAlertDialog(
            ResourceHelper.getString(R.string.error_generic),
            response.message,
            ButtonData().apply { text = ResourceHelper.getString(R.string.retry_generic) },
            null
        )
    }
}
