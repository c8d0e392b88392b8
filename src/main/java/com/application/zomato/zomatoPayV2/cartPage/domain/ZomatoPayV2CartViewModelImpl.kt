package com.application.zomato.zomatoPayV2.cartPage.domain

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.feedingindia.cartPage.view.CartObserverDispatcher
import com.application.zomato.pro.common.utils.NitroUtils
import com.application.zomato.zomatoPay.ZomatoPayTrackingHelper
import com.application.zomato.zomatoPayV2.cartPage.domain.payment.ZomatoPayV2CartPaymentHelper
import com.application.zomato.zomatoPayV2.cartPage.view.snippet.capsuleSnippet.ZomatoPayV2CapsuleData
import com.library.zomato.ordering.data.dine.ZomatoPayLoaderType
import com.library.zomato.ordering.data.dine.ZomatoPayRefreshCartActionData
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.GenericCartButton
import java.text.DecimalFormat
import java.util.UUID
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.library.paymentskit.models.PaymentKitParams
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatusResult
import payments.zomato.commons.paymentkitutils.PaymentProcessListener
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl

/**
 * The pay-at-restaurant cart: reads the cart page for the order it was opened with (plus
 * [requestParams]), shows its rows, and pays the bill through [paymentHelper] (placing the payment,
 * then polling its status). One-time screen events go through [cartInteractor].
 */
class ZomatoPayV2CartViewModelImpl(
    val repository: ZomatoPayV2CartRepositoryImpl,
    val cartInteractor: CartInteractor,
    val paymentHelper: ZomatoPayV2CartPaymentHelper
) : ViewModel(), CartPageInteractor {

    /** The payment method picked for the bill. */
    interface PaymentsRepository {
        fun getSelectedInstrument(): PaymentInstrument?
    }

    val rvItemsLD = MutableLiveData<List<UniversalRvData>>()
    val overlayLD = MutableLiveData<NitroOverlayData>()
    val cartButtonLD: LiveData<GenericCartButton.CartButtonData>
        get() = paymentHelper.cartButtonDataLD

    /** Params every cart request sends on top of the opening ones (e.g. from a refresh action). */
    val requestParams = HashMap<String, String>()

    /** True from the pay tap until the payment's result is known. */
    var paymentInProgress: Boolean = false
    var isPaymentFlowActive: Boolean
        get() = paymentInProgress
        set(value) {
            paymentInProgress = value
        }

    private var isLoading = false

    /** The payments SDK for the cart's service and country; made when the options page is first opened. */
    private var paymentKit: PaymentKitHelper? = null

    /** Resumes the payment once the SDK's own page (e.g. the bank's) hands its result back. */
    private var sdkPageResult: ((PaymentCompleteStatusResult) -> Unit)? = null

    /** Posted (null) once a payment succeeded and its status is tracked: the page is done. */
    val paymentCompleteLD = MediatorLiveData<Any?>()

    /** Set while the user types an amount, so refreshed rows do not replace the field being typed in. */
    var isEditingAmount: Boolean = false

    var trackingId: String? = null
    /** The order id of the payment placed last. */
    var transactionId: String? = null
    /** One id for all payment events of this cart. */
    val sessionId: String? = UUID.randomUUID().toString()

    val initModel: ZomatoPayV2CartInitModel
        get() = repository.initModel
    val orderData: ZomatoPayV2CartInitModel
        get() = repository.initModel
    val cartPageData: ZomatoPayV2CartPageData?
        get() = repository.cartPageData
    val pageData: ZomatoPayV2CartPageData?
        get() = repository.cartPageData

    val paymentsRepository: PaymentsRepository = object : PaymentsRepository {
        override fun getSelectedInstrument(): PaymentInstrument? = paymentHelper.paymentInstrument
    }

    @get:JvmName("paymentMethodTypeValue")
    val paymentMethodType: String?
        get() = paymentHelper.paymentInstrument?.paymentMethodType

    init {
        paymentHelper.setCoroutineScope(viewModelScope)
        paymentCompleteLD.addSource(paymentHelper.paymentSuccessfulLD, CartObserverDispatcher(this, 2, paymentCompleteLD))
        fetchCart(showFullPageLoader = true)
    }

    fun getPaymentMethodType(): String = paymentMethodType ?: ""

    fun getSelectedPaymentType(): String? = paymentHelper.paymentInstrument?.paymentMethodType

    /** Where the cart was opened from. */
    fun getTrackingSource(): String? = initModel.source

    /** The payment method and service the payment events carry. */
    fun trackingMetadata(): Map<String, String?> = mapOf(
        "payment_method_type" to paymentMethodType,
        "service_type" to paymentHelper.getServiceType()
    )

    /** A refresh asked for elsewhere; a full-page loader type covers the page while it loads. */
    fun refreshCart(data: ZomatoPayRefreshCartActionData) {
        fetchCart(showFullPageLoader = data.loaderType == ZomatoPayLoaderType.full_page)
    }

    override fun refreshCart() {
        fetchCart(showFullPageLoader = false)
    }

    private fun fetchCart(showFullPageLoader: Boolean) {
        if (isLoading) return
        isLoading = true
        if (showFullPageLoader) overlayLD.value = NitroUtils.loadingOverlay()
        viewModelScope.launch {
            try {
                val page = repository.fetchCart(requestParams)
                trackingId = page.trackingId
                (paymentHelper as? BasePaymentHelperImpl)?.let { helper ->
                    helper.paymentSdkData = page.paymentSdkData
                    // Without a picked method the button asks to pick one; a method in error asks to change it.
                    val buttonData = when {
                        helper.selectedPaymentInstrument == null -> helper.createProceedToPayButtonType()
                        helper.selectedPaymentInstrument?.status == "0" -> helper.createErrorButtonType()
                        else -> helper.createPlaceOrderButtonType()
                    }
                    paymentHelper.updateCartButton(buttonData)
                }
                rvItemsLD.value = SearchItemCurator.curate(page.results)
                overlayLD.value = NitroUtils.overlay(show = true)
                page.alertData?.let { cartInteractor.alertLD.value = it }
            } catch (e: Exception) {
                overlayLD.value = NitroUtils.errorOverlay { fetchCart(showFullPageLoader = true) }
            } finally {
                isLoading = false
            }
        }
    }

    override fun onCapsuleAction(clickAction: String?, data: ZomatoPayV2CapsuleData?) {
        // A capsule with its own action runs it; otherwise the capsule's choice is sent and the cart refetched.
        data?.clickActionData?.let {
            cartInteractor.actionLD.value = it
            return
        }
        clickAction?.let { requestParams["capsule_action"] = it }
        data?.id?.let { requestParams["capsule_id"] = it }
        refreshCart()
    }

    override fun onCheckoutClicked() {
        if (paymentInProgress) return
        ZomatoPayTrackingHelper.trackButtonClick()
        paymentInProgress = true
        ZomatoPayTrackingHelper.trackPaymentStart(
            getPaymentMethodType(),
            initModel.orderId ?: "",
            cartPageData?.paymentSdkData?.amount,
            getTrackingSource(),
            cartPageData?.trackingDataList
        )
        viewModelScope.launch {
            try {
                val params = HashMap<String, String>()
                initModel.orderId?.let { params["order_id"] = it }
                paymentHelper.paymentInstrument?.let { instrument ->
                    instrument.paymentMethodType?.let { params["payment_method_type"] = it }
                    instrument.paymentMethodId?.let { params["payment_method_id"] = it }
                }
                cartPageData?.paymentSdkData?.amount?.let { params["amount"] = it }
                params.putAll(requestParams)
                val placed = paymentHelper.fetchPaymentStatus(params)
                transactionId = placed?.orderID
                val orderId = placed?.orderID
                if (placed?.status != "success" || orderId.isNullOrEmpty()) {
                    paymentInProgress = false
                    cartInteractor.paymentFailureLD.value = placed?.message
                    return@launch
                }
                // The payments SDK pays the placed order with the picked method; its failure ends here.
                val paid = payPlacedOrder(orderId, placed.paymentHash)
                if (paid?.status == PaymentCompleteStatus.failed) {
                    paymentInProgress = false
                    cartInteractor.paymentFailureLD.value = paid.failureMessage
                    return@launch
                }
                val result = paymentHelper.requestPaymentStatus(orderId)
                paymentInProgress = false
                val response = result?.data
                if (response?.status == "success") {
                    paymentHelper.onPaymentSuccessful(response)
                    response.successAction?.let { cartInteractor.actionLD.value = it }
                } else if (result != null) {
                    cartInteractor.paymentFailureLD.value = response?.message ?: result.message
                }
            } catch (e: Exception) {
                paymentInProgress = false
                cartInteractor.paymentFailureLD.value = null
            }
        }
    }

    /**
     * Pays the placed order [orderId] through the payments SDK with the picked method; a payment that
     * needs another page of the SDK opens it and waits for its result. Null without a method or hash.
     */
    private suspend fun payPlacedOrder(orderId: String, paymentsHash: String?): PaymentCompleteStatusResult? {
        val kit = paymentKit ?: return null
        val instrument = paymentHelper.paymentInstrument ?: return null
        val context = (paymentHelper as? BasePaymentHelperImpl)?.context ?: return null
        if (paymentsHash.isNullOrEmpty()) return null
        val amount = cartPageData?.paymentSdkData?.amount ?: ""
        return suspendCancellableCoroutine { continuation ->
            val done: (PaymentCompleteStatusResult) -> Unit = { if (continuation.isActive) continuation.resume(it) }
            kit.startOrderPayment(context, instrument, PreOrderPaymentRequest(amount), PostOrderPaymentRequest(orderId, paymentsHash),
                object : PaymentProcessListener {
                    override fun onStart() {}

                    override fun onPaymentComplete(result: PaymentCompleteStatusResult) {
                        val intent = result.intent
                        if (result.status == PaymentCompleteStatus.pending && intent != null) {
                            sdkPageResult = done
                            paymentHelper.launchPaymentSdkIntent(REQUEST_CODE_PAYMENT, intent)
                        } else {
                            done(result)
                        }
                    }
                })
        }
    }

    /** Opens the payments SDK's options page to pick how to pay the bill (the page's result comes to [handleActivityResult]). */
    fun openPaymentOptions(context: Context) {
        val data = cartPageData?.paymentSdkData
        val kit = paymentKit ?: PaymentKitHelper(
            context,
            PaymentKitParams(paymentHelper.getServiceType(), data?.countryID?.toString())
        ).also { paymentKit = it }
        val request = PaymentMethodRequest(
            amount = data?.amount,
            phone = data?.userDetails?.phoneNumber,
            additionalParams = data?.additionalParams,
            onlinePaymentsFlag = data?.onlinePaymentFlag,
            businessS2SFeatures = data?.businessFeatures,
            orderId = initModel.orderId
        )
        paymentHelper.launchPaymentSdkIntent(REQUEST_CODE_PAYMENT_OPTIONS, kit.getPaymentIntent(context, request))
    }

    /**
     * The options page's pick becomes the cart's method (the button then pays with it); the result
     * of an SDK payment page resumes the payment waiting for it.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_PAYMENT_OPTIONS -> {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    // Nothing picked: the button (and the strip asking for a method) shows again.
                    paymentHelper.cartButtonDataLD.value?.let { paymentHelper.updateCartButton(it) }
                    return
                }
                val helper = paymentHelper as? BasePaymentHelperImpl ?: return
                helper.selectedPaymentInstrument = paymentKit?.extractPaymentInstrumentResult(data) ?: return
                paymentHelper.updateCartButton(
                    if (helper.selectedPaymentInstrument?.status == "0") helper.createErrorButtonType()
                    else helper.createPlaceOrderButtonType()
                )
            }
            REQUEST_CODE_PAYMENT -> {
                val resume = sdkPageResult ?: return
                sdkPageResult = null
                val status = if (resultCode == Activity.RESULT_OK) PaymentCompleteStatus.unknown else PaymentCompleteStatus.failed
                resume(PaymentCompleteStatusResult(paymentCompleteStatus = status))
            }
        }
    }

    override fun onDialogConfirmed() {
        onCheckoutClicked()
    }

    override fun onChangePaymentClicked() {
        paymentHelper.onPaymentMethodChange()
    }

    override fun handleAction(action: ActionItemData?, successAction: ActionItemData?) {
        (action ?: successAction)?.let { cartInteractor.actionLD.value = it }
    }

    override fun retryPayment() {
        onCheckoutClicked()
    }

    override fun isBusy(): Boolean = isLoading

    override fun isPaymentPending(): Boolean = paymentInProgress

    override fun isRefreshBlocked(): Boolean = isEditingAmount

    override fun getCurrencyFilter(position: Int, currencyFormatter: DecimalFormat): InputFilter? =
        DecimalInputFilter(MAX_AMOUNT_DIGITS, currencyFormatter)

    companion object {
        /** The most digits an amount may have before its decimal separator. */
        const val MAX_AMOUNT_DIGITS = 7
        const val REQUEST_CODE_PAYMENT_OPTIONS = 1401
        const val REQUEST_CODE_PAYMENT = 1402
    }
}
