/*
 * Reacts to LiveData emissions for the gold cart fragment and chooses its behaviour by the kind it
 * was built with. Kind 0 receives place-order resources: loading and error update view state, and
 * a successful response branches on its status string into thank-you navigation, a two-step
 * payment start, or failure handling. For a pending order it builds the post-order request and
 * runs the pre-order payment step. Only if that step succeeds does it start the order payment,
 * with a PaymentResultHandler that reports back to the view model.
 */
package com.application.zomato.gold.newgold.cart.views

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.models.GoldPlaceOrderResult
import com.application.zomato.gold.newgold.cart.viewmodels.PaymentResultHandler
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest

/**
 * Only kind 0 is interpreted; every other value takes the launch-payment branch.
 */
class CartObserver(
    private val fragment: GoldCartFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // A null emission ends the call with no state change.
                val resource = o as Resource<GoldPlaceOrderResult?>? ?: return
                when (resource.status) {
                    Resource.Status.LOADING -> fragment.getViewModel().updateState(state = 100)
                    Resource.Status.ERROR -> {
                        // The order error handler runs only when the error payload carries
                        // response data, but state 500 and the message are shown either way.
                        resource.data?.data?.let { fragment.getViewModel().handleOrderError(it) }
                        fragment.getViewModel().updateState(state = 500)
                        fragment.showError(resource.message.orEmpty())
                    }

                    Resource.Status.SUCCESS -> {
                        // A success without response data is ignored, and the state stays as it
                        // was.
                        val data = resource.data?.data ?: return
                        with(fragment.getViewModel()) {
                            val preOrder = state.preOrderRequest
                            val instrument = state.paymentInstrument
                            // Both the pre-order request and a chosen instrument must already be
                            // in state. If either is missing, the call stops here with a toast
                            // before any status is read.
                            if (preOrder == null || instrument == null) {
                                navigator.showToast(
                                    0,
                                    ResourceHelper.getString(R.string.proceed_for_payment)
                                )
                                return
                            }

                            // Statuses other than these three strings fall through with no action.
                            when (data.status) {
                                "success" -> {
                                    trackOrderEvent(
                                        state.trackingSource.orEmpty(),
                                        state.trackingPage.orEmpty(),
                                        state.trackingCampaign
                                    )
                                    navigator.openThankYouPage(
                                        data.thankYouModel,
                                        data.successAction
                                    )
                                }

                                "pending" -> {
                                    // Tracking is sent before the order id and hash checks, so it
                                    // fires even if those checks later stop the flow.
                                    trackOrderEvent(
                                        state.trackingSource.orEmpty(),
                                        state.trackingPage.orEmpty(),
                                        state.trackingCampaign
                                    )
                                    // A missing order id returns silently and leaves the view
                                    // state unchanged.
                                    val orderId = data.orderID ?: return
                                    val paymentHash = data.paymentHash
                                    // Without a payment hash no post-order request can be built,
                                    // so the flow ends with state 500, a generic error and an
                                    // analytics event.
                                    if (paymentHash == null) {
                                        updateState(state = 500)
                                        fragment.showError(
                                            ResourceHelper.getString(R.string.error_generic).orEmpty()
                                        )
                                        JumboTracker.track(
                                            AnalyticsEvent.Builder().apply {
                                                eventName = "GoldCartPaymentHashNotFound"
                                                label = "Payment hash not found"
                                            }.build()
                                        )
                                        return
                                    }
                                    val orderRequest = PostOrderPaymentRequest(
                                        orderId = orderId,
                                        paymentsHash = paymentHash
                                    )
                                    // The request is saved to state before the context check, so
                                    // it is kept even if no payment starts below.
                                    state.postOrderRequest = orderRequest

                                    val context = navigator.getContext() ?: return
                                    // If paymentsFunctions is null, the result is null; that skips
                                    // the success branch and, with no action intent, ends at the
                                    // toast and state 300.
                                    val paymentsResult = paymentsFunctions?.startPreOrderPayment(
                                        businessActivityContext = context,
                                        paymentInstrument = instrument,
                                        preOrderPaymentRequest = preOrder
                                    )

                                    // Only a successful pre-order step leads to the order payment,
                                    // whose outcome later arrives through PaymentResultHandler
                                    // with the same orderRequest.
                                    if (paymentsResult != null && paymentsResult.isSuccess) {
                                        val extras = paymentExtras
                                        // The context is fetched again; if it is gone by now,
                                        // nothing starts, but the method still returns.
                                        navigator.getContext()?.let {
                                            paymentsFunctions?.startPaymentWithOrder(
                                                businessActivityContext = it,
                                                paymentInstrument = instrument,
                                                preOrderPaymentRequest = preOrder,
                                                postOrderPaymentRequest = orderRequest,
                                                paymentProcessListener = PaymentResultHandler(
                                                    viewModel = this,
                                                    request = orderRequest
                                                ),
                                                paymentMethod = extras
                                            )
                                        }
                                        return
                                    }

                                    // A failed or absent pre-order result may carry an intent to
                                    // resolve it, which is opened with request code 901, distinct
                                    // from the 902 that PaymentResultHandler uses.
                                    val actionIntent = paymentsResult?.action?.intent
                                    if (actionIntent != null) {
                                        navigator.openActivityForResult(
                                            901,
                                            actionIntent
                                        )
                                    } else {
                                        navigator.showToast(
                                            0,
                                            ResourceHelper.getString(R.string.proceed_for_payment)
                                        )
                                        updateState(state = 300)
                                    }
                                }

                                "failed" -> {
                                    // Failure is tracked with the same source, page and campaign
                                    // as the success events, plus the server message.
                                    JumboTracker.track(
                                        AnalyticsEvent.Builder().apply {
                                            eventName = "GoldCartPlaceOrderFailed"
                                            label = state.trackingSource.orEmpty()
                                            page = state.trackingPage.orEmpty()
                                            campaign = state.trackingCampaign
                                            message = data.message.orEmpty()
                                        }.build()
                                    )
                                    handleOrderError(data)
                                    updateState(state = 500)
                                    fragment.showError(
                                        data.message.orEmpty()
                                    )
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Non-zero kinds ignore the emitted value, and requireContext throws if the
                // fragment is not attached.
                val fragmentViewModel = fragment.getViewModel()
                fragmentViewModel.launchPayment(fragment.requireContext())
            }
        }
    }
}
