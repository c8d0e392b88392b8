/*
 * Receives the payment kit's progress callbacks for a fragment and passes them on to the fragment
 * as a PaymentHost. It keeps PaymentsHelper.paymentInFlight in step: onStart raises the flag and
 * tells the host, and a success or failure result lowers it and reports to the host. Any other
 * status that carries an intent is sent on through PaymentsHelper's shared launcher.
 */
package com.daldelia.quickdelivery.common.payments

import androidx.fragment.app.Fragment
import com.daldelia.quickdelivery.common.payments.interactors.PaymentHost
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentIntents
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatusResult
import payments.zomato.commons.paymentkitutils.PaymentProcessListener

class PaymentCompleteListener(private val fragment: Fragment) : PaymentProcessListener {

    override fun onPaymentComplete(result: PaymentCompleteStatusResult) {
        if (!PaymentsHelper.isFragmentAlive(fragment)) {
            return
        }
        fragment.let { frag ->
            val paymentHost = (frag as? PaymentHost)
            paymentHost?.let {
                when (result.status) {
                    PaymentCompleteStatus.failed -> {
                        paymentHost.dismissLoader()
                        paymentHost.showErrorMessage(result.message)
                        // The flag is lowered after the host has shown the error, so a new attempt
                        // can start.
                        PaymentsHelper.paymentInFlight = false
                    }

                    PaymentCompleteStatus.success -> {

                        paymentHost.onPaymentSuccess()
                        PaymentsHelper.paymentInFlight = false
                    }

                    else -> {
                        // This branch does not end the payment: paymentInFlight stays raised, and
                        // a status without an intent changes nothing.
                        result.intent?.let { intent ->
                            PaymentsHelper.setActiveIntent(PaymentIntents.ONLINE_SUCCESS)
                            PaymentsHelper.intentLauncher?.launch(intent)
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        if (!PaymentsHelper.isFragmentAlive(fragment)) {
            return
        }
        fragment.let { frag ->
            val paymentHost = (frag as? PaymentHost)
            paymentHost?.let {
                // The flag is raised before the host is told, so the host already sees a payment
                // in flight.
                PaymentsHelper.paymentInFlight = true
                (paymentHost).onPaymentStarted()
            }
        }
    }
}

/** [PaymentCompleteListener] under the name the cart pages' payment observers build it by. */
typealias PaymentResultListener = PaymentCompleteListener
