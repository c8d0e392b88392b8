package com.application.zomato.zomatoPayV3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartViewModelImpl
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3HeaderData
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3InitModel
import com.application.zomato.zomatoPayV3.network.CartPageService
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.dine.ZomatoPayLoaderType
import com.library.zomato.ordering.data.dine.ZomatoPayRefreshCartActionData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.textfield.TextFieldType2Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.launch
import android.content.Context
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.library.paymentskit.models.PaymentKitParams
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatusResult
import payments.zomato.commons.paymentkitutils.PaymentProcessListener
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

/**
 * The pay-at-restaurant cart: reads the cart page through [cartPageService] with the params the page was
 * opened with ([initModel]) and [extraCartParams], shows its rows (curated by [curator]), its bottom
 * button and sticky snippet, and pays the bill. A failed read shows the overlay's error; its retry reads
 * the cart again.
 */
class ZomatoPayV3CartViewModelImpl(
    val initModel: ZomatoPayV3InitModel,
    val cartPageService: CartPageService,
    val curator: ZomatoPayV3Curator
) : ViewModel(), ZomatoPayV3View {

    /** Makes the page's view model from what the page was opened with. */
    class Factory(
        private val initModel: ZomatoPayV3InitModel,
        private val cartPageService: CartPageService,
        private val curator: ZomatoPayV3Curator
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ZomatoPayV3CartViewModelImpl(initModel, cartPageService, curator) as T
    }

    override val hideKeyboardLD = EventLiveData<Int?>()
    override val orderStatusLD = MutableLiveData<String?>()
    override val overlayLD = EventLiveData<NitroOverlayData?>()
    override val showLoader = EventLiveData<Boolean?>()
    override val showToastLD = EventLiveData<String?>()
    override val enableButtonLD = EventLiveData<Boolean?>()
    override val startPlaceOrderProgress = EventLiveData<DineActionProgressData>()
    override val dismissLD = EventLiveData<Void>()
    override val cartTotalLD = MutableLiveData<CharSequence>()
    override val rvItemsLD = MutableLiveData<Pair<MutableList<UniversalRvData>?, Boolean>>()
    override val paymentBundleLD = EventLiveData<Bundle>()

    /** The message of the last failed cart read or payment; null once cleared. */
    override val errorLD = MutableLiveData<String?>()

    /** Rows being refreshed: pairs of a snippet id and the payload its row is rebound with. */
    override val cartStateLD = MutableLiveData<Set<Pair<String, String>>>()
    override val snippetIds = EventLiveData<MutableSet<String>>()
    override val actionClickLD = EventLiveData<ActionItemData>()
    override val couponLD = MutableLiveData<ActionItemData>()
    override val enableCheckoutLD = EventLiveData<Boolean?>()
    private val bottomButton = MutableLiveData<ButtonData?>()
    override val bottomButtonLD: LiveData<ButtonData?>
        get() = bottomButton
    override val orderSummaryLD = MutableLiveData<CharSequence>()
    override val priceBreakupLD = EventLiveData<CartNextActionData>()

    /** An activity to start for a result (the intent and its request code), e.g. the payment flow. */
    override val nextActionLD = MutableLiveData<Pair<Intent, Number>>()
    override val itemActionLD = EventLiveData<ActionItemData?>()
    override val navigateBackLD = EventLiveData<Void>()
    override val addressLD = MutableLiveData<ActionItemData?>()

    /** The snippet kept on top of the list, from the page read last. */
    val stickySnippetLD = MutableLiveData<SnippetResponseData?>()

    /** The page header, and whether the list is scrolled (the header then shows its scrolled title). */
    val headerLD = MutableLiveData<Pair<ZomatoPayV3HeaderData?, Boolean>>()
    private var listScrolled = false

    override val ribbonData: ZomatoPayV3CartPageResponse.RibbonData?
        get() = cartPageService.getPageResponse()?.ribbonData

    /** Params every cart read and payment sends on top of the opening ones. */
    val extraCartParams = HashMap<String, Any?>()

    /** True while a payment started from this cart is running; the payment observers clear it when it ends. */
    var paying = false

    /** The cart calls' service, under the names the payment observers and trackers read the last page by. */
    val repository: CartPageService
        get() = cartPageService
    val repo: CartPageService
        get() = cartPageService
    val cartRepo: CartPageService
        get() = cartPageService

    /** The bill being paid. */
    val orderId: String?
        get() = initModel.orderId

    /** Where the cart was opened from ("source" of the opening params), sent with the payment events. */
    var sourceTag: String? = initModel.queryParams?.get("source")?.toString()

    /** The payment method the last payment used; null before a payment. */
    var paymentMethodId: String? = null

    /** The payment instrument picked for the bill; null until one is picked. */
    var selectedInstrument: PaymentInstrument? = null

    /** The kind of payment method picked for the bill, sent with the payment events; null before one is picked. */
    val selectedPaymentMode: String?
        get() = selectedInstrument?.paymentMethodType ?: paymentMethodId

    /** The payment type sent with the payment events (see [getPaymentFlowType]). */
    fun getPaymentTrackingData(): Any? = getPaymentFlowType()

    /** The picked instrument, as the payment start tracking reads it. */
    val paymentHelper: ZomatoPayV2CartViewModelImpl.PaymentsRepository =
        object : ZomatoPayV2CartViewModelImpl.PaymentsRepository {
            override fun getSelectedInstrument(): PaymentInstrument? = selectedInstrument
        }

    /** The pay result state: 1 once a payment came back with its result message. */
    val resultStateLd = MutableLiveData<Int>()

    /** A message the page shows (a payment result). */
    val messageLd = MutableLiveData<String>()

    /** The amount field of the page; its data says whether it can be typed into. */
    private val inputTextLD = MutableLiveData<InputTextDataType4?>()

    fun getInputTextData(): LiveData<InputTextDataType4?> = inputTextLD

    /** Lets the amount be typed, or locks it (while a payment runs). */
    fun setInputEditable(editable: Boolean) {
        inputTextLD.value?.isEditable = editable
    }

    /** How the bill is paid, sent with the payment events: "cashless" for this cart. */
    fun getPaymentFlowType(): String = initModel.queryParams?.get("flow_type")?.toString() ?: "cashless"
    private var submitEnabled = true
    private var fetchInProgress = false
    private var refreshPending = false

    override fun setSubmitEnabled(enabled: Boolean) {
        submitEnabled = enabled
        enableButtonLD.postValue(enabled)
    }

    override fun setExtraParams(extraParams: HashMap<String, String>) {
        extraCartParams.putAll(extraParams)
        refreshCart()
    }

    override fun setBottomButtonVisible(visible: Boolean) {
        bottomButton.postValue(if (visible) cartPageService.getPageResponse()?.bottomButton else null)
    }

    override fun setProgressVisible(visible: Boolean) {
        showLoader.postValue(visible)
    }

    override fun setItemQuantity(item: OrderItem?, quantity: Int, reload: Boolean) {
        item ?: return
        item.quantity = quantity
        if (reload) refreshCart()
    }

    override fun removeCartItem(itemData: OrderItem, position: Int) {
        setItemQuantity(itemData, 0, true)
    }

    override fun dismissPaymentSheet() {
        paying = false
        showLoader.postValue(false)
    }

    override fun isCartEmpty(): Boolean = cartPageService.getPageResponse()?.results.isNullOrEmpty()

    override fun refreshCart() {
        refreshCart(ZomatoPayRefreshCartActionData(ZomatoPayLoaderType.full_page))
    }

    /**
     * Reads the cart again. A full page loader covers the page with the overlay's progress; otherwise the
     * rows of the current page shimmer until the new ones arrive.
     */
    fun refreshCart(actionData: ZomatoPayRefreshCartActionData?) {
        if (fetchInProgress) { refreshPending = true; return }
        fetchInProgress = true
        if (actionData?.loaderType == ZomatoPayLoaderType.full_page) {
            overlayLD.postValue(NitroOverlayData().apply { overlayType = NitroOverlayData.OVERLAY_TYPE_PROGRESS })
        } else {
            val ids = cartPageService.getPageResponse()?.results.orEmpty()
                .mapNotNull { (it.snippetData as? com.zomato.ui.atomiclib.data.IdentificationHolder)?.identificationData?.id }
            cartStateLD.postValue(ids.map { Pair(it, PAYLOAD_LOADING) }.toSet())
        }
        val params = extraCartParams.entries.filter { it.value != null }.associate { it.key to it.value.toString() }
        viewModelScope.launch {
            try {
                val response = cartPageService.fetchCart(initModel, params)
                fetchInProgress = false
                onCartFetched(response)
            } catch (e: Exception) {
                fetchInProgress = false
                errorLD.postValue(e.message)
                overlayLD.postValue(NitroOverlayData().apply { overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT })
            }
            if (refreshPending) { refreshPending = false; refreshCart(actionData) }
        }
    }

    private fun onCartFetched(response: ZomatoPayV3CartPageResponse) {
        errorLD.postValue(null)
        overlayLD.postValue(NitroOverlayData().apply { overlayType = NitroOverlayData.OVERLAY_TYPE_NONE })
        val rows: MutableList<UniversalRvData> = curator.curateSnippets(response.results, response.extraData, null)
        rvItemsLD.postValue(Pair(rows, response.bottomButton != null))
        bottomButton.postValue(response.bottomButton)
        stickySnippetLD.postValue(response.topStickySnippetData)
        headerLD.postValue(Pair(response.headerData, listScrolled))
    }

    /** The list moved: the header switches between its title and its scrolled title. */
    fun onListScrolled(scrolled: Boolean) {
        if (scrolled == listScrolled) return
        listScrolled = scrolled
        headerLD.postValue(Pair(cartPageService.getPageResponse()?.headerData, scrolled))
    }

    /** The retry of a failed cart read: the error goes and the cart is read again. */
    fun handleRefreshCartError() {
        clearErrors()
        refreshCart()
    }

    /** The overlay's retry. */
    fun onRetryClicked() = handleRefreshCartError()

    /** Opens the add-on sheet of a header icon: its action runs on the page. */
    fun openAddonSheet(clickAction: ActionItemData?) {
        clickAction?.let { actionClickLD.postValue(it) }
    }

    override fun resetState() {
        paying = false
        clearErrors()
    }

    override fun isPlaceOrderEnabled(): Boolean = submitEnabled && !paying && !isCartEmpty()

    /** The payments kit the bill is paid through; made on the first pay tap (it needs a context). */
    var paymentKit: PaymentKitHelper? = null
    /** The screen that tapped pay (the payments kit pays from an activity); held weakly. */
    private var kitContext: java.lang.ref.WeakReference<Context>? = null

    /** The payment waiting for a page of the payments kit (its result resumes it). */
    private var sdkPageResult: ((PaymentCompleteStatusResult) -> Unit)? = null

    /**
     * The pay button: without a picked method the payments kit's options page picks one (its pick then
     * pays, see [handleActivityResult]); with one the bill is paid ([retryPayment]).
     */
    fun pay(context: Context) {
        if (paying) return
        val data = cartPageService.getPageResponse()?.paymentSdkData
        val kit = paymentKit ?: PaymentKitHelper(context, PaymentKitParams(data?.serviceType ?: "CASHLESS", data?.countryID?.toString()))
            .also { paymentKit = it }
        kitContext = java.lang.ref.WeakReference(context)
        if (selectedInstrument != null) return retryPayment()
        val request = PaymentMethodRequest(
            amount = data?.amount,
            phone = data?.userDetails?.phoneNumber,
            additionalParams = data?.additionalParams,
            onlinePaymentsFlag = data?.onlinePaymentFlag,
            businessS2SFeatures = data?.businessFeatures,
            orderId = orderId
        )
        nextActionLD.value = Pair(kit.getPaymentIntent(context, request), REQUEST_CODE_PAYMENT_OPTIONS)
    }

    /**
     * Pays the bill with the picked method: the payment is placed ("cashless/make_payment"), the payments kit
     * pays the placed order, and the transaction status ends it. A payment already under way is not started twice.
     */
    override fun retryPayment() {
        val kit = paymentKit ?: return
        val instrument = selectedInstrument ?: return
        val context = kitContext?.get() ?: return
        if (paying) return
        paying = true
        showLoader.postValue(true)
        val amount = cartPageService.getPageResponse()?.paymentSdkData?.amount ?: ""
        val params = HashMap<String, Any?>()
        initModel.queryParams?.forEach { (key, value) -> params[key.toString()] = value }
        params.putAll(extraCartParams)
        params["payment_method_type"] = instrument.paymentMethodType
        params["payment_method_id"] = instrument.paymentMethodId
        params["amount"] = amount
        paymentMethodId = instrument.paymentMethodId
        viewModelScope.launch {
            try {
                val placed = cartPageService.makePayment(params)
                val placedId = placed.orderID
                if (placed.status != "success" || placedId.isNullOrEmpty() || placed.paymentHash.isNullOrEmpty()) {
                    return@launch onPaymentFailed(placed.message)
                }
                val paid = suspendCancellableCoroutine<PaymentCompleteStatusResult> { continuation ->
                    val done: (PaymentCompleteStatusResult) -> Unit = { if (continuation.isActive) continuation.resume(it) }
                    kit.startOrderPayment(context, instrument, PreOrderPaymentRequest(amount), PostOrderPaymentRequest(placedId, placed.paymentHash),
                        object : PaymentProcessListener {
                            override fun onStart() {}

                            override fun onPaymentComplete(result: PaymentCompleteStatusResult) {
                                val intent = result.intent
                                if (result.status == PaymentCompleteStatus.pending && intent != null) {
                                    sdkPageResult = done
                                    nextActionLD.value = Pair(intent, REQUEST_CODE_PAYMENT)
                                } else {
                                    done(result)
                                }
                            }
                        })
                }
                if (paid.status == PaymentCompleteStatus.failed) return@launch onPaymentFailed(paid.failureMessage)
                val status = cartPageService.fetchTransactionStatus(placedId)
                paying = false
                showLoader.postValue(false)
                orderStatusLD.postValue(status?.status)
                if (status?.status == "success") {
                    (placed.postPaymentClickAction ?: status.successAction)?.let { itemActionLD.postValue(it) }
                } else {
                    showToastLD.postValue(status?.message)
                }
            } catch (e: Exception) {
                onPaymentFailed(e.message)
            }
        }
    }

    private fun onPaymentFailed(message: String?) {
        paying = false
        showLoader.postValue(false)
        errorLD.postValue(message)
        showToastLD.postValue(message)
    }

    override fun isCouponApplied(): Boolean = couponLD.value != null

    override fun isPaymentInProgress(): Boolean = paying

    override fun clearErrors() {
        errorLD.postValue(null)
    }

    /** A form field of the page sends its value (the text typed in it) with the next reads, under its id. */
    override fun updateFormField(formFieldData: FormFieldData) {
        formFieldData.id?.let {
            extraCartParams[it] = when (formFieldData) {
                is TextFieldType2Data -> formFieldData.text?.text
                is TextFieldData -> formFieldData.text?.text
                else -> null
            }
        }
    }

    /**
     * The options page's pick becomes the bill's method and pays it; a payments kit page resumes the payment
     * waiting for it; any other flow started from the page (promo) that came back done reads the cart again.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        when (requestCode) {
            REQUEST_CODE_PAYMENT_OPTIONS -> {
                if (resultCode != Activity.RESULT_OK) return
                selectedInstrument = paymentKit?.extractPaymentInstrumentResult(data) ?: return
                retryPayment()
            }
            REQUEST_CODE_PAYMENT -> {
                val resume = sdkPageResult ?: return
                sdkPageResult = null
                resume(PaymentCompleteStatusResult(paymentCompleteStatus =
                    if (resultCode == Activity.RESULT_OK) PaymentCompleteStatus.unknown else PaymentCompleteStatus.failed))
            }
            else -> if (resultCode == Activity.RESULT_OK) refreshCart()
        }
    }

    /** Shows a dialog titled [title] whose buttons run [cta] and [secondCta]. */
    override fun showActionDialog(cta: ActionItemData?, secondCta: ActionItemData?, title: String?) {
        val alert = AlertData().apply {
            this.title = title?.let { TextData(it) }
            positiveAction = cta?.let { ButtonData().apply { clickAction = it } }
            negativeAction = secondCta?.let { ButtonData().apply { clickAction = it } }
        }
        actionClickLD.postValue(ActionItemData(actionType = "show_alert", actionData = alert))
    }

    override fun onDeleteItem(item: OrderItem) {
        setItemQuantity(item, 0, true)
    }

    override fun onEditItem(item: OrderItem) {
        setItemQuantity(item, item.quantity, true)
    }

    override fun getBottomButtonData(): ButtonData? = bottomButton.value

    override fun onDetailPageAnimationCompleted() {
        refreshCart()
    }

    override fun hasPendingPayment(): Boolean = paying

    companion object {
        /** The payload of a row refreshing. */
        const val PAYLOAD_LOADING = "loading"
        const val REQUEST_CODE_PAYMENT_OPTIONS = 1501
        const val REQUEST_CODE_PAYMENT = 1502
    }
}
