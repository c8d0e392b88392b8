package com.application.zomato.feedingindia.cartPage.domain

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher
import com.application.zomato.feedingindia.cartPage.data.model.CitizenShipCheckbox
import com.application.zomato.feedingindia.cartPage.view.ZDonationOptionsData
import com.application.zomato.pro.common.utils.NitroUtils
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.library.paymentskit.models.PaymentKitParams
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatusResult
import payments.zomato.commons.paymentkitutils.PaymentProcessListener
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

/**
 * The donation cart: loads the cart page ([loadCart]) into rows (donation options, the citizenship
 * checkbox, form fields), keeps one donation option selected, and donates through [paymentHelper]
 * (making the order with the picked option and form values, then polling its status). Payment
 * failures, results and refreshes reach the page through [paymentInProgressLD]'s sources.
 */
class FeedingIndiaCartViewModelImpl(
    private val repository: FeedingIndiaCartRepository,
    val paymentHelper: CartPaymentHelper
) : ViewModel(), FeedingIndiaCartViewModel {

    companion object {
        /** The request code of the payment method picker. */
        const val REQUEST_CODE_PAYMENT_METHOD = 1001
        /** The request code of a payments SDK page that a payment needs (its result resumes the payment). */
        const val REQUEST_CODE_PAYMENT = 1002
        private const val KEY_PAYMENT_INSTRUMENT = "payment_instrument"

        /** A failed payment: the progress is cleared, the button comes back and the failure is shown. */
        @JvmStatic
        fun onPaymentFailure(viewModel: FeedingIndiaCartViewModelImpl, progressLD: MediatorLiveData<Any?>) {
            viewModel.paymentInProgress = false
            progressLD.value = null
            viewModel.toggleCartButtonContainer.value = true
            viewModel.refreshCartButton()
        }

        /** The donation is paid: the progress is cleared and the cart page closes. */
        @JvmStatic
        fun onPaymentResultReceived(viewModel: FeedingIndiaCartViewModelImpl, progressLD: MediatorLiveData<ZTextData>) {
            viewModel.paymentInProgress = false
            progressLD.value = null
            viewModel.finishFragmentLd.value = null
        }

        /** The payment helper asked for a refresh: the progress is cleared and the cart reloaded. */
        @JvmStatic
        fun refreshCart(viewModel: FeedingIndiaCartViewModelImpl, progressLD: MediatorLiveData<*>) {
            viewModel.paymentInProgress = false
            (progressLD as MediatorLiveData<Any?>).value = null
            viewModel.loadCart()
        }
    }

    /** The row whose selection changed (a donation option or the citizenship checkbox). */
    override val changeUIDataEvent = MutableLiveData<Any?>()
    override val paymentInProgressLD = MediatorLiveData<ZTextData?>()
    override val showToastLD = EventLiveData<String?>()
    override val nitroOverlayLD = MutableLiveData<NitroOverlayData?>()
    override val startActivityForResult = EventLiveData<Pair<Intent?, Int?>>()
    private val rvItems = MutableLiveData<List<UniversalRvData?>?>()
    override val rvItemsLD: LiveData<List<UniversalRvData?>?>
        get() = rvItems
    override val startPlaceOrderProgress = EventLiveData<DineActionProgressData?>()
    override val finishFragmentLd = MutableLiveData<Void?>()
    override val donateNowButtonDisabledStateLd = MutableLiveData<Boolean?>()
    override val cartButtonError = MutableLiveData<String?>()
    override val cartButtonDataLD = MediatorLiveData<GenericCartButton.CartButtonData?>()
    override val toggleCartButtonContainer = MutableLiveData<Boolean?>()

    /** True from the donate tap until the payment's result is known. */
    var paymentInProgress: Boolean = false

    /** Values the form rows post, by their post keys (text fields, the citizenship checkbox). */
    private val formValues = HashMap<String, String>()

    private val exceptionHandler = CartCoroutineExceptionHandler(this)

    /** The payments SDK, set up once the options page is first opened. */
    private var paymentKit: PaymentKitHelper? = null

    /** Resumes the payment waiting for the payments SDK page it opened. */
    private var sdkPageResult: ((PaymentCompleteStatusResult) -> Unit)? = null

    init {
        paymentHelper.attachScope(viewModelScope)
        cartButtonDataLD.addSource(paymentHelper.getCartButtonDataLD()) { cartButtonDataLD.value = it }
        paymentInProgressLD.addSource(paymentHelper.getPaymentFailureLD(), CartChangeObserver(this, 0, paymentInProgressLD))
        paymentInProgressLD.addSource(paymentHelper.getPaymentSuccessfulLD(), CartResultObserver(this, 0, paymentInProgressLD))
        paymentInProgressLD.addSource(paymentHelper.getRefreshEvent(), ObserverDispatcher(this, 1, paymentInProgressLD))
        paymentInProgressLD.addSource(paymentHelper.getPaymentSdkErrorLD(), LiveDataDispatchObserver(this, 0))
        paymentInProgressLD.addSource(paymentHelper.getPaymentSdkIntentLD()) {
            startActivityForResult.value = Pair(it.first, it.second)
        }
        loadCart()
    }

    override fun loadCart() {
        nitroOverlayLD.value = NitroUtils.loadingOverlay()
        viewModelScope.launch(exceptionHandler) {
            val response = repository.fetchCart(formValues)
            (paymentHelper as? BasePaymentHelperImpl)?.paymentSdkData = response.paymentSdkData
            val rows = SearchItemCurator.curate(response.results)
            rows.forEach { row ->
                // Rows selected by the server are the starting choice.
                when (row) {
                    is ZDonationOptionsData -> if (row.isSelected == true) row.postKey?.let { formValues[it] = "true" }
                    is CitizenShipCheckbox -> row.postKey?.let { formValues[it] = (row.isSelected != false).toString() }
                }
            }
            rvItems.value = rows
            cartButtonError.value = response.disabledButtonMessage
            updateDonateButtonState()
            refreshCartButton()
            nitroOverlayLD.value = NitroUtils.overlay(show = true)
        }
    }

    /** The cart could not load: the error page, whose retry reloads it. */
    fun doOnError() {
        paymentInProgress = false
        nitroOverlayLD.postValue(NitroUtils.errorOverlay { loadCart() })
    }

    private fun refreshCartButton() {
        paymentHelper.refreshCartButton()
    }

    /** Donating needs a picked donation option (when the page offers options) and the citizenship box ticked. */
    private fun updateDonateButtonState() {
        val rows = rvItems.value.orEmpty()
        val optionPicked = rows.none { it is ZDonationOptionsData } || rows.any { it is ZDonationOptionsData && it.isSelected == true }
        val citizenOk = rows.none { it is CitizenShipCheckbox && it.isSelected == false }
        donateNowButtonDisabledStateLd.value = !(optionPicked && citizenOk)
    }

    override fun onCheckBoxChanged(isChecked: Boolean, item: Any) {
        when (item) {
            is ZDonationOptionsData -> {
                item.isSelected = isChecked
                // One option at a time: the others' keys are dropped from the form.
                rvItems.value.orEmpty().filterIsInstance<ZDonationOptionsData>()
                    .filter { it.postKey != item.postKey }
                    .forEach { other ->
                        other.postKey?.let { formValues.remove(it) }
                        if (other.isSelected == true) {
                            other.isSelected = false
                            changeUIDataEvent.value = other
                        }
                    }
                item.postKey?.let { if (isChecked) formValues[it] = "true" else formValues.remove(it) }
            }
            is CitizenShipCheckbox -> {
                item.isSelected = isChecked
                item.postKey?.let { formValues[it] = isChecked.toString() }
            }
        }
        changeUIDataEvent.value = item
        updateDonateButtonState()
    }

    override fun onCheckoutClicked() {
        if (paymentInProgress) return
        if (donateNowButtonDisabledStateLd.value == true) {
            onDisabledStateClicked()
            return
        }
        // Without a payment method the tap proceeds to pay: the payment options page opens.
        val instrument = paymentHelper.getPaymentInstrument() ?: return onChangePaymentClicked()
        paymentInProgress = true
        paymentHelper.onPaymentStarted()
        viewModelScope.launch(exceptionHandler) {
            val params = HashMap(formValues)
            instrument.paymentMethodType?.let { params["payment_method_type"] = it }
            instrument.paymentMethodId?.let { params["payment_method_id"] = it }
            (paymentHelper as? BasePaymentHelperImpl)?.paymentSdkData?.amount?.let { params["amount"] = it }
            val placed = paymentHelper.fetchPaymentStatus(params)
            val orderId = placed.orderID
            if (placed.status != "success" || orderId.isNullOrEmpty()) {
                paymentHelper.onPaymentFailure(PaymentFailureData(message = placed.message))
                return@launch
            }
            // The payments SDK pays the placed order with the picked method; its failure ends here.
            val paid = payPlacedOrder(orderId, placed.paymentHash, instrument, params["amount"].orEmpty())
            if (paid?.status == PaymentCompleteStatus.failed) {
                paymentHelper.onPaymentFailure(PaymentFailureData(message = paid.failureMessage))
                return@launch
            }
            val result = paymentHelper.requestPaymentStatus(orderId)
            val response = result.data
            if (response?.status == "success") {
                paymentHelper.onPaymentSuccessful(response)
            } else {
                paymentHelper.onPaymentFailure(PaymentFailureData(message = response?.message ?: result.message))
            }
        }
    }

    /**
     * Pays the placed order [orderId] through the payments SDK with [instrument]; a payment that needs
     * another page of the SDK opens it and waits for its result. Null without the kit or the order's hash.
     */
    private suspend fun payPlacedOrder(orderId: String, paymentsHash: String?, instrument: PaymentInstrument, amount: String): PaymentCompleteStatusResult? {
        val kit = paymentKit ?: return null
        val context = (paymentHelper as? BasePaymentHelperImpl)?.context ?: return null
        if (paymentsHash.isNullOrEmpty()) return null
        return suspendCancellableCoroutine { continuation ->
            val done: (PaymentCompleteStatusResult) -> Unit = { if (continuation.isActive) continuation.resume(it) }
            kit.startOrderPayment(context, instrument, PreOrderPaymentRequest(amount), PostOrderPaymentRequest(orderId, paymentsHash),
                object : PaymentProcessListener {
                    override fun onStart() {}

                    override fun onPaymentComplete(result: PaymentCompleteStatusResult) {
                        val intent = result.intent
                        if (result.status == PaymentCompleteStatus.pending && intent != null) {
                            sdkPageResult = done
                            paymentHelper.onPaymentSdkIntent(REQUEST_CODE_PAYMENT, intent)
                        } else {
                            done(result)
                        }
                    }
                })
        }
    }

    override fun onDisabledStateClicked() {
        showToastLD.value = cartButtonError.value
    }

    /** Opens the payments SDK's options page to pick how to pay (its pick comes to [handleActivityResult]). */
    override fun onChangePaymentClicked() {
        paymentHelper.onPaymentMethodChange()
        val helper = paymentHelper as? BasePaymentHelperImpl ?: return
        val context = helper.context ?: return
        val data = helper.paymentSdkData
        val kit = paymentKit ?: PaymentKitHelper(context, PaymentKitParams(data?.serviceType ?: paymentHelper.getServiceType(),
            data?.countryID?.toString())).also { paymentKit = it }
        val request = PaymentMethodRequest(amount = data?.amount, phone = data?.userDetails?.phoneNumber,
            additionalParams = data?.additionalParams, onlinePaymentsFlag = data?.onlinePaymentFlag, businessS2SFeatures = data?.businessFeatures)
        startActivityForResult.value = Pair(kit.getPaymentIntent(context, request), REQUEST_CODE_PAYMENT_METHOD)
    }

    override fun retryPayment() {
        paymentInProgress = false
        onCheckoutClicked()
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_PAYMENT) {
            val resume = sdkPageResult ?: return
            sdkPageResult = null
            resume(PaymentCompleteStatusResult(if (resultCode == Activity.RESULT_OK) PaymentCompleteStatus.unknown else PaymentCompleteStatus.failed))
            return
        }
        if (requestCode != REQUEST_CODE_PAYMENT_METHOD || resultCode != Activity.RESULT_OK) return
        val instrument = data?.let { paymentKit?.extractPaymentInstrumentResult(it) }
            ?: data?.getSerializableExtra(KEY_PAYMENT_INSTRUMENT) as? PaymentInstrument ?: return
        (paymentHelper as? BasePaymentHelperImpl)?.selectedPaymentInstrument = instrument
        refreshCartButton()
    }
}
