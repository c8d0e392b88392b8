/*
 * Relays payment kit callbacks to the fragment that started the payment and keeps
 * PaymentsHelper.paymentInFlight in step. onStart sets the flag and shows the loader, while
 * success, failure and a finished retry clear it. Every callback does nothing once the fragment is
 * no longer alive or when it does not implement PaymentHost.
 */
package com.daldelia.quickdelivery.common.payments

import androidx.fragment.app.Fragment
import com.daldelia.quickdelivery.common.payments.interactors.PaymentHost
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentIntents
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import kotlinx.coroutines.launch
import payments.zomato.commons.paymentkitutils.PaymentCompleteEvent
import payments.zomato.commons.paymentkitutils.PaymentRetryCallback

class PaymentCompletionListener(
    private val fragment: Fragment,
    private val viewModel: PaymentsHelperViewModel
) : PaymentRetryCallback {

    override fun onCompleted(completeInfo: PaymentCompleteEvent) {
        if (!PaymentsHelper.isFragmentAlive(fragment)) return

        val paymentFragment = fragment as? PaymentHost ?: return
        when (completeInfo) {

            is PaymentCompleteEvent.PaymentSuccessEvent,
            is PaymentCompleteEvent.PaymentFailureEvent -> {
                // Success and failure are handled the same way here: the sheet is dismissed and
                // the flag cleared.
                paymentFragment.dismissPaymentSheet()
                PaymentsHelper.paymentInFlight = false
            }
            is PaymentCompleteEvent.PaymentIntentEvent -> {
                // The intent is marked pending before it is launched; with no launcher set,
                // nothing is launched, but the intent stays pending and the in-flight flag stays
                // set.
                PaymentsHelper.setActiveIntent(PaymentIntents.PENDING)
                PaymentsHelper.intentLauncher?.launch(completeInfo.intent)
            }
            is PaymentCompleteEvent.PaymentRetryEvent -> {
                // Runs in the view's lifecycle scope, so it is cancelled along with the view, and
                // the flag is cleared only after retryPayment returns.
                LifecycleScopeUtils.getLifecycleScope(fragment.viewLifecycleOwner).launch {
                    PaymentsHelper.retryPayment(fragment, viewModel, completeInfo.retryRequest)
                    PaymentsHelper.paymentInFlight = false
                }
            }
        }
    }

    override fun onStart() {
        if (!PaymentsHelper.isFragmentAlive(fragment)) return

        val paymentFragment = fragment as? PaymentHost ?: return

        PaymentsHelper.paymentInFlight = true
        paymentFragment.showPaymentLoader()

    }
}
