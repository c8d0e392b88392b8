/*
 * Acts on a payment state once the default payment instrument has been fetched, with the state's
 * post-fetch action choosing the next step. It either pays with the fetched instrument through the
 * view model, starts the full payment flow, or tells the host that the default was skipped.
 */
package com.daldelia.quickdelivery.common.payments

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.common.payments.data.PaymentsData
import com.daldelia.quickdelivery.common.payments.interactors.PaymentHost
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentState
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction

class FetchDefaultActionObserver(
    private val fragment: Fragment,
    private val viewModel: PaymentsHelperViewModel,
    private val paymentsData: PaymentsData,
    private val interactor: PaymentHost
) : Observer<Any?> {

    override fun onChanged(state: Any?) {
        // A null state, or a null or unlisted action, falls through to do nothing.
        val paymentState = state as PaymentState?
        when (paymentState?.postFetchAction) {
            PostFetchDefaultAction.PROCESS_DEFAULT -> {
                // With no instrument in the result, nothing is paid; the amount is the host's
                // amount turned into a string, and the last argument is passed as null.
                paymentState?.result?.paymentInstrument?.let { paymentInstrument ->
                    val amount = interactor.getPaymentAmount().toString()
                    viewModel.processPayment(
                        paymentInstrument,
                        paymentsData.analyticsData,
                        amount,
                        null
                    )
                }
            }
            PostFetchDefaultAction.START_PAYMENT_FLOW -> {
                PaymentsHelper.startPaymentFlow(fragment, viewModel, paymentsData)
            }
            PostFetchDefaultAction.SKIP_DEFAULT_ACTION ->
                interactor.onDefaultActionSkipped()
            else -> Unit
        }
    }
}
