package com.library.zomato.ordering.crystalrevolution.postorderpayment

import android.content.Intent
import androidx.lifecycle.LiveData
import com.zomato.commons.common.EventLiveData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * The payments SDK side of the post order payment screen. The view model hands its streams on as
 * its own, so whatever the helper posts reaches the screen directly.
 */
interface PostOrderPaymentHelper {
    /** SDK screens to start, with their request codes. */
    val paymentSdkIntentLD: EventLiveData<Pair<Intent, Int>>
    val paymentFailureLD: EventLiveData<PaymentFailureData>
    val paymentSuccessfulLD: EventLiveData<PaymentHelperResult>
    /** Fires when status polling of the payment has ended. */
    val pollingFinishedLD: EventLiveData<Void>
    val paymentCancelledLD: EventLiveData<Void>
    /** Fires when the user picked another payment method. */
    val paymentMethodChangeLD: EventLiveData<Void>
    /** The SDK's error message, when it could not be set up or run. */
    val paymentSdkErrorLD: EventLiveData<String>
    val openCardNoCvvFlow: LiveData<NoCvvDetailsData>
    val closeCardNoCvvFlow: EventLiveData<Void>

    /** Called once, after the view model has wired the helper's streams and filled its model. */
    fun attachViewModel(viewModel: PostOrderPaymentViewModel)

    suspend fun initPaymentSdk(paymentsData: GenericPaymentSdkData?)

    /** Opens the payment method picker. */
    fun onChangePaymentClicked()

    /** Params (tab_id, amount, source) for the next payment attempt. */
    fun updatePaymentParams(params: HashMap<String, String>)

    /** Whether the chosen method lets the order be placed now rather than retrying payment. */
    fun shouldStartPlaceOrder(): Boolean

    fun retryPayment()

    /** Reloads the selected payment method after a change. */
    suspend fun refreshPaymentMethod()

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
