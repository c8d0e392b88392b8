/*
 * Drives a payment made after an order is placed by handing the work to PostOrderPaymentHelper and
 * exposing its event streams to the screen. The constructor copies the incoming payment-method
 * data into a PostOrderPaymentModel, builds one loading flag from the helper's outcome events, and
 * only then attaches itself to the helper. startPaymentSdk sets up the payment SDK on an IO
 * coroutine. A payment-method change refreshes the method and sends the model's tab, amount and
 * source back to the helper. The helper then either starts order placement or retries the payment.
 * Coroutine failures are reported and turned into an errorLD event.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.play.core.assetpacks.h1
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.crystal.data.CoroutineResultUtils
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.paymentmethods.model.data.NextPageDataSelectPaymentMethod

class PostOrderPaymentVMImpl(
    data: NextPageDataSelectPaymentMethod?,
    val paymentHelper: PostOrderPaymentHelper
) : ViewModel(), PostOrderPaymentViewModel, CoroutineScope {
    override val paymentCancelledLD: EventLiveData<Void>
        get() = throw NullPointerException()
    override val startPlaceOrderProgress: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()
    override val showToastLD: EventLiveData<String> = EventLiveData()
    /**
     * Ties coroutines to the view model's lifetime, so they are cancelled with it. Default is only
     * the fallback dispatcher, because every launch here asks for IO.
     */
    override val coroutineContext: CoroutineContext =
        CoroutineResultUtils.getViewModelScope(this).coroutineContext.plus(Dispatchers.Default)
    val paymentModel = PostOrderPaymentModel()

    /** A message for the user (e.g. the payment's status), shown as it arrives. */
    val message = MutableLiveData<String>()

    /** The payment's error text; null clears it. */
    val error = MutableLiveData<String?>()
    /**
     * This and the next two streams are the helper's own objects, so events the helper fires reach
     * observers of this view model directly.
     */
    override val startActivityForResult: EventLiveData<Pair<Intent, Int>> =
        paymentHelper.paymentSdkIntentLD
    override val paymentFailureLD: EventLiveData<PaymentFailureData> =
        paymentHelper.paymentFailureLD

    override val paymentSuccessfulLD: EventLiveData<PaymentHelperResult> =
        paymentHelper.paymentSuccessfulLD
    override val errorLD: EventLiveData<Void>

    override val paymentSdkErrorLD: EventLiveData<String>
        get() = throw NullPointerException()
    override val paymentMethodChangeLD: EventLiveData<Void>
    override val openCardNoCvvFlow: LiveData<NoCvvDetailsData>
    override val closeCardNoCvvFlow: EventLiveData<Void>
    override val loadingLD: MediatorLiveData<Boolean>

    init {
        errorLD = EventLiveData()
        val pollingFailedLD: EventLiveData<Void> = EventLiveData()
        val pollingFinishedLD = paymentHelper.pollingFinishedLD
        val cancelledLD = paymentHelper.paymentCancelledLD
        paymentMethodChangeLD = paymentHelper.paymentMethodChangeLD
        val sdkErrorLD = paymentHelper.paymentSdkErrorLD
        openCardNoCvvFlow = paymentHelper.openCardNoCvvFlow
        closeCardNoCvvFlow = paymentHelper.closeCardNoCvvFlow

        // Cancellation, failure, success and SDK-error events each post false to hide the loader.
        // A payment-method change posts true and starts the refresh. Like any MediatorLiveData, it
        // only listens to these sources while it has an active observer.
        val tempLoadingMediator = MediatorLiveData<Boolean>()
        tempLoadingMediator.addSource(cancelledLD) {
            tempLoadingMediator.postValue(
                false
            )
        }
        tempLoadingMediator.addSource(paymentFailureLD) {
            tempLoadingMediator.postValue(
                false
            )
        }
        tempLoadingMediator.addSource(paymentSuccessfulLD) {
            tempLoadingMediator.postValue(
                false
            )
        }
        tempLoadingMediator.addSource(sdkErrorLD) {
            tempLoadingMediator.postValue(
                false
            )
        }
        tempLoadingMediator.addSource(paymentMethodChangeLD) {
            onPaymentMethodChange(tempLoadingMediator, this)
        }
        loadingLD = tempLoadingMediator

        // Only non-null values are copied, so a null data object or any missing field leaves the
        // model's default for that field.
        paymentModel.apply {
            if (data != null) {
                if ((data.resId) != null) this.resId = (data.resId)!!.toInt()
            }
            if (data != null) {
                if ((data.amount) != null) this.amount = (data.amount)!!.toDouble()
            }
            if (data != null) {
                if ((data.tabId) != null) this.tabId = data.tabId
            }
            if (data != null) {
                if ((data.displayAmount) != null) this.displayAmount = data.displayAmount
            }
            if (data != null) {
                if ((data.source) != null) this.source = data.source!!.value
            }
            if (data != null) {
                if ((data.paymentsData) != null) this.paymentsData = data.paymentsData
            }
        }
        // Runs after every field above is assigned, so the helper receives a fully built view
        // model.
        paymentHelper.attachViewModel(this)
    }

    override fun startPaymentSdk() {
        // Set synchronously here, before the IO coroutine starts. Inside the coroutine, postValue
        // has to be used instead.
        loadingLD.value = true
        val handler = PaymentExceptionHandler(CoroutineExceptionHandler.Key, this)
        launch(Dispatchers.IO + handler) {
            paymentHelper.initPaymentSdk(paymentModel.paymentsData)
            paymentHelper.onChangePaymentClicked()
            loadingLD.postValue(false)
        }
    }

    /**
     * Runs on the IO coroutine started by onPaymentMethodChange, which is why the LiveData updates
     * use postValue.
     */
    override fun handlePaymentMethodChanged() {
        val keys = HashMap<String, String>()
        keys["tab_id"] = paymentModel.tabId ?: ""
        keys["amount"] =
            java.lang.String.format(Locale.US, "%.2f", paymentModel.amount).toDouble()
                .toString()
        keys["source"] = paymentModel.source ?: ""
        paymentHelper.updatePaymentParams(keys)
        // When the helper says order placement can start, the loader is hidden and a one-shot
        // event tells the screen to proceed. Otherwise the payment is tried again with the updated
        // params.
        if (paymentHelper.shouldStartPlaceOrder()) {
            loadingLD.postValue(false)
            startPlaceOrderProgress.postValue(ConsumableEvent(true))
        } else {
            paymentHelper.retryPayment()
        }
    }

    companion object {
        /**
         * Shows the loader, then refreshes the payment method and applies the change on IO, with
         * its own exception handler installed for that coroutine.
         */
        fun onPaymentMethodChange(mediatorLiveData: MediatorLiveData<Boolean>, viewModel: PostOrderPaymentVMImpl) {
            mediatorLiveData.postValue(true)
            val handler2 = PaymentMethodChangeExceptionHandler(CoroutineExceptionHandler.Key, viewModel)
            viewModel.launch(Dispatchers.IO + handler2) {
                viewModel.paymentHelper.refreshPaymentMethod()
                viewModel.handlePaymentMethodChanged()
            }
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        paymentHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onChangePaymentClicked() {
        paymentHelper.onChangePaymentClicked()
    }

    override fun retryPayment() {
        // Shows the loader before delegating. A later success, failure, cancellation or SDK error
        // hides it again through the mediator.
        loadingLD.postValue(true)
        paymentHelper.retryPayment()
    }

    /**
     * Installed on the coroutine launched by startPaymentSdk. It catches what escapes that
     * coroutine, so the failure becomes an event instead of a crash.
     */
    class PaymentExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val viewModel: PostOrderPaymentVMImpl
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            h1.a0(exception)
            // errorLD carries no payload, so null is the only value sent. Observers react to the
            // event itself.
            viewModel.errorLD.postValue(null)
        }
    }
}
