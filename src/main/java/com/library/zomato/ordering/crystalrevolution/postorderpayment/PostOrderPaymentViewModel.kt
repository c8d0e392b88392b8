package com.library.zomato.ordering.crystalrevolution.postorderpayment

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * The post order payment screen's view model: it takes an already placed order through the
 * payments SDK. The streams are the payment helper's outcomes (success, failure, cancel, SDK
 * error), the SDK screens to start for a result, the no-CVV card flow and the loader.
 */
interface PostOrderPaymentViewModel {
    val paymentCancelledLD: EventLiveData<Void>
    /** True once the payment method changed and the order is to be placed with it. */
    val startPlaceOrderProgress: MutableLiveData<ConsumableEvent<Boolean>>
    val showToastLD: EventLiveData<String>
    /** The SDK intent to start, with its request code. */
    val startActivityForResult: EventLiveData<Pair<Intent, Int>>
    val paymentFailureLD: EventLiveData<PaymentFailureData>
    val paymentSuccessfulLD: EventLiveData<PaymentHelperResult>
    val errorLD: EventLiveData<Void>
    val paymentSdkErrorLD: EventLiveData<String>
    val paymentMethodChangeLD: EventLiveData<Void>
    val openCardNoCvvFlow: LiveData<NoCvvDetailsData>
    val closeCardNoCvvFlow: EventLiveData<Void>
    val loadingLD: MediatorLiveData<Boolean>

    /** Starts the payments SDK with the order's payment data and opens the method picker. */
    fun startPaymentSdk()

    /** Sends the new method's params to the helper, then places the order or retries payment. */
    fun handlePaymentMethodChanged()

    /** Results of the screens started through [startActivityForResult]. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onChangePaymentClicked()

    fun retryPayment()
}
