package payments.zomato.wallet.rechargeCart.domainComponents

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.wallet.rechargeCart.data.ZWalletCartPageData
import payments.zomato.wallet.rechargeCart.data.ZWalletCartPlaceOrderResponse
import payments.zomato.wallet.rechargeCart.data.ZWalletPillData
import payments.zomato.wallet.rechargeCart.view.ZWalletPillView

/**
 * The wallet recharge cart: loads the cart (with the request data of [initData] and the latest
 * [postbackParams]), shows its snippets and its amount on the cart button, places the recharge and
 * polls its payment status until it settles.
 */
open class ZWalletBaseCartVMImpl(
    private val service: RechargeCartService,
    private val initData: ZWalletAPIData? = null
) : ViewModel(), RechargeCartDomainComponent, ZWalletPillView.OnPillClickListener, ZCheckBoxType3Snippet.Listener {

    override var postbackParams: String? = null

    /** True from a tap on the cart button until the payment settles. */
    var isPaymentInProgress = false

    /** True while the recharge order is being placed. */
    var isRechargeInProgress = false

    /** The last cart the server sent. */
    var pageData: ZWalletCartPageData? = null
        private set

    /** The amount picked from the pills, sent with the next load and the recharge. */
    var selectedAmount: String? = null
        private set

    /** The overlay of the page; changed in place and posted through [overlayLiveData]. */
    val overlayData = NitroOverlayData().apply {
        sizeType = 5
        progressBarType = 1
    }
    val overlayLiveData = MutableLiveData<NitroOverlayData>()
    override val overlayLD: LiveData<NitroOverlayData>
        get() = overlayLiveData

    /** A message shown as a toast (a failed load or recharge). */
    val messageLiveData = MutableLiveData<String>()

    override val rvItemsLD = MutableLiveData<List<UniversalRvData>>()
    override val actionLD = MutableLiveData<ActionItemData?>()
    override val cartButtonLD = MutableLiveData<GenericCartButton.CartButtonData?>()
    override val loadingLD = MutableLiveData<Boolean>()
    override val hideKeyboardLD = MutableLiveData<Any?>()
    override val paymentFailureLD = MutableLiveData<PaymentFailureData?>()
    override val paymentResultLD = MutableLiveData<PaymentHelperResult?>()

    /** The order whose payment status is polled. */
    private var orderId: String? = null

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        isRechargeInProgress = false
        isPaymentInProgress = false
        loadingLD.postValue(false)
        showError(throwable.message)
    }

    /** Loads the cart the first time. */
    fun init() {
        refreshCart(true)
    }

    override fun retryLoad() {
        refreshCart(true)
    }

    override fun refreshCart(showLoader: Boolean) {
        if (showLoader) {
            overlayData.overlayType = NitroOverlayData.OVERLAY_TYPE_PROGRESS
            overlayLiveData.postValue(overlayData)
        }
        viewModelScope.launch(exceptionHandler) {
            val result = service.fetchCart(
                ZWalletUtil.createRequestBody(requestParams()),
                ZWalletUtil.rechargeCartUrl,
                ZWalletUtil.getRequestHeaders()
            )
            val body = result.body()
            val page = body?.response
            if (!result.isSuccessful || page == null || body.status == "failed") {
                showError(body?.message ?: result.message())
            } else {
                onCartLoaded(page)
            }
        }
    }

    /** The request parameters: the page's extras, source and user, the postback and the amount. */
    protected open fun requestParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        initData?.extraParams?.let { params.putAll(it) }
        initData?.source?.let { params["source"] = it }
        initData?.userId?.let { params["user_id"] = it.toString() }
        postbackParams?.let { params["postback_params"] = it }
        selectedAmount?.let { params["amount"] = it }
        return params
    }

    private fun onCartLoaded(page: ZWalletCartPageData) {
        pageData = page
        overlayData.overlayType = NitroOverlayData.OVERLAY_TYPE_NONE
        overlayLiveData.postValue(overlayData)
        rvItemsLD.postValue(page.results?.mapNotNull { it.snippetData as? UniversalRvData }.orEmpty())
        cartButtonLD.postValue(
            GenericCartButton.CartButtonData(
                checkoutSectionData = GenericCartButton.CheckoutSectionData(
                    checkoutTitle = page.paymentSdkData?.amount,
                    checkoutSubtitle = page.headerData?.title?.text
                )
            ).apply { showPaymentMethod = false }
        )
    }

    private fun showError(message: String?) {
        if (!message.isNullOrEmpty()) {
            messageLiveData.postValue(message)
        }
        overlayData.overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
        overlayData.noContentViewData = ZWalletUtil.getErrorNoContentViewData()
        overlayData.ncvRefreshClickListener = View.OnClickListener { retryLoad() }
        overlayLiveData.postValue(overlayData)
    }

    override fun onPillClicked(data: ZWalletPillData?) {
        data ?: return
        selectedAmount = data.value?.let { ZWalletUtil.formatAmount(it, null) }
        hideKeyboardLD.postValue(Unit)
        refreshCart(false)
    }

    override fun onCheckoutClicked() {
        if (isPaymentInProgress || isRechargeInProgress) return
        isPaymentInProgress = true
        isRechargeInProgress = true
        loadingLD.postValue(true)
        hideKeyboardLD.postValue(Unit)
        viewModelScope.launch(exceptionHandler) {
            val result = service.placeOrder(
                ZWalletUtil.createRequestBody(requestParams()),
                ZWalletUtil.rechargePlaceOrderUrl,
                ZWalletUtil.getRequestHeaders()
            )
            isRechargeInProgress = false
            val body = result.body()
            if (!result.isSuccessful || body == null || body.status != "success" || body.orderID == null) {
                onPaymentFailed(body?.paymentFailureData, body?.message ?: result.message())
                return@launch
            }
            orderId = body.orderID
            // With a payments hash the order is paid through the payments SDK first (by the host
            // observing makePaymentLD, see onPaymentSdkResult); polling follows the payment.
            if (body.paymentHash != null && makePaymentLD.hasActiveObservers()) {
                makePaymentLD.postValue(body)
            } else {
                pollPaymentStatus()
            }
        }
    }

    /** The auto-pay row last ticked, the subtitle the server gave it, and the method picked for auto-pay. */
    private var autoPayRow: ImageTextCheckBox3Data? = null
    private var autoPayRowSubtitle: TextData? = null
    private var autoPayInstrument: PaymentInstrument? = null

    /** Asks the page to open the auto-pay sheet; what the user picks there comes to [onAutoPayResult]. */
    val openAutoPayLD = SingleLiveEvent<Any?>()

    /** New subtitles of the cart's check box rows, by row id. */
    val checkBoxSubtitleLD = MutableLiveData<List<Pair<Any?, TextData?>>>()

    /** Ticking the cart's check box row (auto-pay) opens the auto-pay sheet; unticking it drops the method picked. */
    override fun onCheckBoxStateChanged(isChecked: Boolean, data: ImageTextCheckBox3Data?) {
        if (!isChecked) return onAutoPayResult(null)
        if (autoPayRow !== data) autoPayRowSubtitle = data?.subtitleData
        autoPayRow = data
        openAutoPayLD.value = Unit
    }

    /** The method picked on the auto-pay sheet (null: none): the row names it and stays ticked only with one. */
    fun onAutoPayResult(instrument: PaymentInstrument?) {
        val row = autoPayRow ?: return
        autoPayInstrument = instrument
        row.checkBoxData?.isChecked = instrument != null
        checkBoxSubtitleLD.value = listOf(row.id to (instrument?.displayText?.let { TextData(it) } ?: autoPayRowSubtitle))
    }

    /** The placed order to pay through the payments SDK (its order id and payments hash). */
    val makePaymentLD = MutableLiveData<ZWalletCartPlaceOrderResponse?>()

    /** The payment method the cart pays with: the one picked for auto-pay, else the one the page's payments SDK data names (null: none). */
    fun paymentInstrument(): PaymentInstrument? {
        autoPayInstrument?.let { return it }
        val sdkData = pageData?.paymentSdkData ?: return null
        if (sdkData.paymentMethodId == null && sdkData.paymentMethodType == null) return null
        return PaymentInstrument(
            displayText = null,
            imageURL = null,
            paymentMethodType = sdkData.paymentMethodType,
            paymentMethodId = sdkData.paymentMethodId,
            subtitle = null,
            subtitleColor = null,
            description = null,
            descriptionColor = null,
            status = null,
            defaultObject = null,
            paymentMethodTypeForPromo = null,
            paymentMethodName = null
        )
    }

    /** The pre-order part of the payment request: the amount, the payer's phone and the credits used. */
    fun preOrderPaymentRequest(): PreOrderPaymentRequest {
        val sdkData = pageData?.paymentSdkData
        return PreOrderPaymentRequest(
            amount = sdkData?.amount ?: selectedAmount.orEmpty(),
            phone = sdkData?.userDetails?.phoneNumber,
            credits = sdkData?.zcredits
        )
    }

    /**
     * The payments SDK's outcome for the placed order: a payment that went through (or is still
     * pending) is followed by polling the order's status; a failed one shows the failure.
     */
    fun onPaymentSdkResult(status: PaymentCompleteStatus?, message: String?) {
        makePaymentLD.postValue(null)
        when (status) {
            PaymentCompleteStatus.success, PaymentCompleteStatus.pending ->
                viewModelScope.launch(exceptionHandler) { pollPaymentStatus() }
            else -> onPaymentFailed(null, message)
        }
    }

    /** Asks for the payment's status until it is no longer pending, waiting the interval the server gives. */
    private suspend fun pollPaymentStatus() {
        var tries = 0
        while (true) {
            val params = HashMap<String, String>()
            orderId?.let { params["order_id"] = it }
            val result = service.fetchPaymentStatus(
                ZWalletUtil.createRequestBody(params),
                ZWalletUtil.rechargeStatusUrl,
                ZWalletUtil.getRequestHeaders()
            )
            val body = result.body()
            when (body?.status) {
                "success" -> {
                    isPaymentInProgress = false
                    loadingLD.postValue(false)
                    paymentResultLD.postValue(body)
                    return
                }
                "pending", "polling" -> {
                    tries++
                    if (tries > (body.retryCount ?: 0)) {
                        onPaymentFailed(body.paymentFailureData, body.message)
                        return
                    }
                    delay((body.delay ?: 2) * 1000L)
                }
                else -> {
                    onPaymentFailed(body?.paymentFailureData, body?.message ?: result.message())
                    return
                }
            }
        }
    }

    private fun onPaymentFailed(failure: CartPaymentFailureData?, message: String?) {
        isPaymentInProgress = false
        isRechargeInProgress = false
        loadingLD.postValue(false)
        paymentFailureLD.postValue(
            PaymentFailureData(
                title = failure?.title?.text,
                message = failure?.subtitle1?.text ?: failure?.message ?: message,
                buttonText = failure?.buttonData?.items?.firstOrNull()?.text
            )
        )
    }

    override fun onPaymentFailureRetry() {
        paymentFailureLD.postValue(null)
        onCheckoutClicked()
    }

    override fun onPaymentFailureDismiss() {
        paymentFailureLD.postValue(null)
    }
}
