package com.daldelia.quickdelivery.ui.base.payments.views

import androidx.viewbinding.ViewBinding
import com.daldelia.quickdelivery.ui.base.payments.PaymentViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import com.daldelia.quickdelivery.ui.base.payments.utils.CalvizoPaymentKit
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentRequestFactory
import com.daldelia.quickdelivery.ui.base.payments.utils.QuickDeliveryPaymentsClient
import payments.zomato.commons.paymentkitutils.PaymentCompleteEvent
import payments.zomato.commons.paymentkitutils.PaymentRetryCallback
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest

/**
 * A page that is paid from (the cart): its view model is the payment view model, it loads its
 * data once the views are set up ([initExtras] first, then [loadCart]), asks for the user's default
 * payment method and opens the payment options when the user wants another one or has none.
 */
abstract class PaymentFragment<VB : ViewBinding, RP> : BasePaymentFragment<VB, RP>() {

    /** The page's views (the same as binding). */
    val vb: VB
        get() = binding

    /** Reads the page's arguments; runs before the first load. */
    abstract fun initExtras()

    /** Loads (or reloads) what the page pays for. */
    abstract fun loadCart()

    /** Extra properties sent with the payment events; null sends none. */
    open fun getExtraTrackingParams(): HashMap<String, Any>? = null

    /** The payment went through. */
    open fun onPaymentSuccess() {}

    /** The payment flow finished, paid or not; the page checks its order again. */
    open fun onPaymentComplete() {}

    /** The payments session of the kit is ready. */
    open fun onPaymentsClientReady(calvizoPaymentKit: CalvizoPaymentKit?) {}

    /** The page's view model is its payment view model. */
    override fun getPaymentViewModel(): PaymentViewModel = getViewModel() as PaymentViewModel

    /** The payment view model, under the name the payment observers use. */
    fun getPaymentsViewModel(): PaymentViewModel = getPaymentViewModel()

    /** The payments client that starts payments (null until the session exists). */
    val paymentsHelper: QuickDeliveryPaymentsClient?
        get() = getPaymentsClient()

    /** The payment needs no payment client (nothing left to pay): it counts as done. */
    fun onPaymentCompleted() {
        onPaymentSuccess()
        onPaymentComplete()
    }

    /**
     * The callback of a payment that may be retried: a success or failure ends the flow, a
     * payment page or a retry opens for its result.
     */
    fun getMakePaymentWithRetryListener(): PaymentRetryCallback = object : PaymentRetryCallback {
        override fun onStart() {}

        override fun onCompleted(completeInfo: PaymentCompleteEvent) {
            if (!isAdded) return
            when (completeInfo) {
                is PaymentCompleteEvent.PaymentSuccessEvent -> {
                    onPaymentSuccess()
                    onPaymentComplete()
                }
                is PaymentCompleteEvent.PaymentFailureEvent -> onPaymentComplete()
                is PaymentCompleteEvent.PaymentIntentEvent -> activityResultLauncher.launch(completeInfo.intent)
                is PaymentCompleteEvent.PaymentRetryEvent -> {
                    // The retry is offered for the payment method in use; without one (or a
                    // client) nothing opens.
                    val client = getPaymentsClient() ?: return
                    val viewModel = getPaymentViewModel()
                    val request = PaymentRequestFactory.createRetryPaymentMethodRequest(
                        viewModel.selectedDefaultPaymentInformation.value?.paymentResult,
                        viewModel.getCartAmount(),
                        completeInfo.retryRequest
                    ) ?: return
                    activityResultLauncher.launch(client.getRetryPaymentIntent(requireActivity(), request))
                }
            }
        }
    }

    override fun setupViews() {
        initExtras()
        loadCart()
    }

    /**
     * The user left the payment flow (or has no payment method, or taps the chosen one): the
     * payment options page opens for the amount to pay. Without a payments client nothing opens.
     */
    fun onPaymentFlowCancelledManually() {
        val client = getPaymentsClient() ?: return
        val request = PaymentRequestFactory.createPaymentMethodRequest(getPaymentViewModel().getCartAmount())
        activityResultLauncher.launch(client.getSelectPaymentOptionsIntent(requireActivity(), request))
    }

    /** Opens the payment options page for the amount to pay (nothing without a payments client). */
    fun openPaymentOptions() = onPaymentFlowCancelledManually()

    /** The chosen payment method changed; pages that show it override this to redraw it. */
    open fun updateSelectedPayment() {}

    /**
     * Asks the payments client for the user's default payment method for the amount to pay, sending
     * [additionalParams] of the page; the answer goes to the view model with [action] as the next
     * step. Without a client the request is dropped.
     */
    fun submitDefaultPaymentRequest(
        additionalParams: String? = null,
        action: PostFetchDefaultAction = PostFetchDefaultAction.NONE
    ) {
        val viewModel = getPaymentViewModel()
        val request = DefaultPaymentMethodRequest(
            paymentAmount = PaymentRequestFactory.formatAmount(viewModel.getCartAmount()),
            paymentSourceTag = "1",
            additionalParams = additionalParams,
            isDefault = "1"
        )
        getPaymentsClient()?.startDefaultPaymentMethod(viewModel.getDefaultPaymentInstrumentListener(action), request)
    }
}
