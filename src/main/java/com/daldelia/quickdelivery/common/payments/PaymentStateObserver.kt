package com.daldelia.quickdelivery.common.payments

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.common.payments.data.OrderPaymentsData
import com.daldelia.quickdelivery.common.payments.interactors.PaymentHost
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentState
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction

/**
 * Follows a paying screen's payment state: a state asking to pay runs the payment with the chosen
 * method, one asking for the options opens them, and a skipped default action is reported to the
 * [interactor]. Any other state (a plain selection update, null) does nothing here.
 */
class PaymentStateObserver(
    private val fragment: Fragment,
    private val viewModel: PaymentsHelperViewModel,
    private val paymentsData: OrderPaymentsData,
    private val interactor: PaymentHost
) : Observer<Any?> {

    override fun onChanged(state: Any?) {
        val paymentState = state as PaymentState?
        when (paymentState?.postFetchAction) {
            PostFetchDefaultAction.MAKE_PAYMENT,
            PostFetchDefaultAction.START_TXN,
            PostFetchDefaultAction.SKIP_ELIGIBILITY_CHECK_AND_START_TXN ->
                PaymentsHelper.handlePaymentAction(fragment, viewModel, paymentsData)
            PostFetchDefaultAction.OPEN_PAYMENT_OPTIONS ->
                PaymentsHelper.showPaymentInstrumentSheet(fragment, paymentsData)
            PostFetchDefaultAction.SKIP_DEFAULT_ACTION ->
                interactor.onDefaultActionSkipped()
            else -> Unit
        }
    }
}
