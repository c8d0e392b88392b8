/*
 * Handles the two outcomes of the order confirmation sheet that PaymentsHelper.dispatchPayment
 * shows before paying. Dismissing the sheet logs an analytics event, hides the host's loader and
 * starts the default payment method fetch again. Confirming the sheet pays with the selected
 * method. Both paths act only while the fragment is usable, and dismissal acts only when the
 * fragment is a PaymentHost.
 */
package com.daldelia.quickdelivery.common.payments

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsCoreEvent
import com.daldelia.quickdelivery.common.payments.data.OrderPaymentsData
import com.daldelia.quickdelivery.common.payments.interactors.PaymentHost
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.screens.cart.views.OrderCancelBottomSheetFragment

class CancelSheetListener(
    private val fragment: Fragment,
    private val paymentViewModel: PaymentsHelperViewModel,
    private val paymentsData: OrderPaymentsData
) : OrderCancelBottomSheetFragment.DismissListener {
    override fun onDismissed() {
        // The sheet can be dismissed after the screen has begun finishing or detaching; in that
        // case nothing is tracked or started.
        if (!PaymentsHelper.isFragmentAlive(fragment)) {
            return
        }
        fragment.let { frag ->
            val paymentHost = (frag as? PaymentHost)
            paymentHost?.let {
                val actionTracking = hashMapOf<String, Any>(
                    "event_name" to "Cancel Before Checkout Clicked",
                    "payable_amount" to paymentHost.payableAmount(),
                )
                // Analytics failures, including a failed cast of the event name, are only logged,
                // so the loader still closes and the fetch below still runs.
                try {
                    val eventName = actionTracking["event_name"]
                    if (eventName != null) {
                        AnalyticsManager.track(AnalyticsCoreEvent(eventName as String, actionTracking))
                    }
                } catch (e: Exception) {
                    AnalyticsInitializer.exceptionLogger?.logAndPrintException(e)
                }
                paymentHost.dismissLoader()
                // No instrument is passed, so the fetch prefers the method already selected in the
                // view model and uses the NONE follow-up action.
                PaymentsHelper.startPaymentAction(paymentViewModel, paymentsData = paymentsData,fragment = fragment)
            }
        }
    }

    override fun onConfirmed() {
        // This check is stricter than isFragmentAlive: paying needs the fragment's view to be
        // resumed, not just created.
        if(!fragment.viewLifecycleOwner.lifecycle.currentState.equals(Lifecycle.State.RESUMED)) {
            return
        }
        PaymentsHelper.handlePaymentAction(fragment,paymentViewModel,paymentsData)
    }
}
