package com.application.zomato.genericcart

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.library.zomato.ordering.data.BottomStickySnippetData
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.RefreshGenericCartData
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.library.paymentskit.models.PaymentKitParams
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the generic cart page from [url] with [extraRequestParams] as the body and posts its parts to
 * the streams the fragment observes: header, page look, bottom input row and checkout button.
 */
class GenericCartViewModel(
    private val url: String,
    private val service: GenericCartService = RetrofitHelper.createService(GenericCartService::class.java)
) : ViewModel() {

    /** The state of a save: [Progress] tells whether the shimmer over the list shows. */
    sealed class SavingStatus {
        class Progress(val isProgressVisible: Boolean) : SavingStatus()
        object Done : SavingStatus()
    }

    /** Request body sent with every fetch; callers add to it before [fetchNewCart]. */
    val extraRequestParams: HashMap<String, Any?> = HashMap()

    var pageResponse: GenericCartPageResponse? = null
        private set

    /** True while the checkout button must stay disabled. */
    var isCartButtonDisabled: Boolean = false

    private val _headerLD = MutableLiveData<GenericCartPageResponse.HeaderData?>()
    val headerLD: LiveData<GenericCartPageResponse.HeaderData?> = _headerLD
    private val _pageUIConfigLD = MutableLiveData<GenericCartPageResponse.PageUIConfig?>()
    val pageUIConfigLD: LiveData<GenericCartPageResponse.PageUIConfig?> = _pageUIConfigLD
    private val _bottomInputContainerLD = MutableLiveData<GenericCartPageResponse.BottomInputContainerData?>()
    val bottomInputContainerLD: LiveData<GenericCartPageResponse.BottomInputContainerData?> = _bottomInputContainerLD
    private val _savingStatusLD = MutableLiveData<SavingStatus?>()
    val savingStatusLD: LiveData<SavingStatus?> = _savingStatusLD
    private val _bottomButtonLD = MutableLiveData<ButtonData?>()
    /** The checkout button of the page. */
    val bottomButtonLD: LiveData<ButtonData?> = _bottomButtonLD
    private val _overlayLD = MutableLiveData<NitroOverlayData?>()
    /** Loader while the first page loads, the no-content state when it failed, nothing once shown. */
    val overlayLD: LiveData<NitroOverlayData?> = _overlayLD
    private val _actionLD = MutableLiveData<ActionItemData?>()
    val actionLD: LiveData<ActionItemData?> = _actionLD

    private val _rvItemsLD = MutableLiveData<List<UniversalRvData>>()
    /** The page's rows. */
    val rvItemsLD: LiveData<List<UniversalRvData>> = _rvItemsLD
    private val _bottomStickySnippetLD = MutableLiveData<BottomStickySnippetData?>()
    val bottomStickySnippetLD: LiveData<BottomStickySnippetData?> = _bottomStickySnippetLD
    private val _cartButtonLD = MutableLiveData<GenericCartButton.ButtonData?>()
    /** The pay button of a page paid through the payments SDK: the amount, and the method once picked. */
    val cartButtonLD: LiveData<GenericCartButton.ButtonData?> = _cartButtonLD
    /** A payments SDK page to open for its result, with its request code. */
    val startActivityForResultLD = EventLiveData<Pair<Intent, Int>>()

    /** The payment method picked on the payments SDK's options page; null until one is. */
    var paymentInstrument: PaymentInstrument? = null
        private set
    private var paymentKit: PaymentKitHelper? = null

    private var pendingCall: Call<GenericCartPageResponse>? = null

    /** Fetches the page again; [showLoader] puts the shimmer up until it answers. */
    fun fetchNewCart(showLoader: Boolean) {
        pendingCall?.cancel()
        if (showLoader) _savingStatusLD.postValue(SavingStatus.Progress(true))
        if (pageResponse == null) _overlayLD.postValue(overlay(NitroOverlayData.OVERLAY_TYPE_PROGRESS))
        val call = service.getCart(url, extraRequestParams)
        pendingCall = call
        call.enqueue(object : Callback<GenericCartPageResponse> {
            override fun onResponse(call: Call<GenericCartPageResponse>, response: Response<GenericCartPageResponse>) {
                _savingStatusLD.postValue(SavingStatus.Progress(false))
                val page = response.body()?.takeIf { response.isSuccessful }
                if (page != null) onPage(page) else if (pageResponse == null) _overlayLD.postValue(overlay(NitroOverlayData.OVERLAY_TYPE_NO_CONTENT))
            }

            override fun onFailure(call: Call<GenericCartPageResponse>, t: Throwable) {
                if (call.isCanceled) return
                _savingStatusLD.postValue(SavingStatus.Progress(false))
                if (pageResponse == null) _overlayLD.postValue(overlay(NitroOverlayData.OVERLAY_TYPE_NO_CONTENT))
            }
        })
    }

    private fun onPage(page: GenericCartPageResponse) {
        pageResponse = page
        // The overlay goes first: hiding it shows the cart button, which the buttons' own streams then settle.
        _overlayLD.postValue(overlay(NitroOverlayData.OVERLAY_TYPE_NONE))
        _headerLD.postValue(page.headerData)
        _pageUIConfigLD.postValue(page.pageUIConfig)
        _bottomInputContainerLD.postValue(page.bottomInputContainerData)
        _bottomButtonLD.postValue(page.checkoutButtonData)
        _rvItemsLD.postValue(SearchItemCurator.curate(page.results))
        _bottomStickySnippetLD.postValue(page.bottomStickySnippetData)
        _cartButtonLD.postValue(cartButton(page))
    }

    /** The pay button for [page]: none without payments SDK data; it proceeds to pay until a method is picked. */
    private fun cartButton(page: GenericCartPageResponse?): GenericCartButton.ButtonData? {
        val sdk = page?.paymentSdkData ?: return null
        val instrument = paymentInstrument
        val actionText = if (instrument == null) ResourceHelper.getString(R.string.payment_proceed_to_pay, "").trim()
            else instrument.cartCheckoutText ?: ResourceHelper.getString(R.string.place_order)
        return GenericCartButton.Data(sdk.amount, null, actionText).apply {
            cartData = instrument?.let { GenericCartButton.PaymentMethodInfo(it.imageURL, it.displayText, it.subtitle, it.description) }
        }
    }

    /** Whether a tap on the pay button must first pick how to pay. */
    val needsPaymentMethod: Boolean
        get() = pageResponse?.paymentSdkData != null && paymentInstrument == null

    /** Opens the payments SDK's options page to pick how to pay the page's amount (the pick comes to [handleActivityResult]). */
    fun openPaymentOptions(context: Context) {
        val data = pageResponse?.paymentSdkData ?: return
        val kit = paymentKit ?: PaymentKitHelper(context, PaymentKitParams(data.serviceType.orEmpty(), data.countryID?.toString()))
            .also { paymentKit = it }
        val request = PaymentMethodRequest(amount = data.amount, phone = data.userDetails?.phoneNumber, additionalParams = data.additionalParams,
            onlinePaymentsFlag = data.onlinePaymentFlag, businessS2SFeatures = data.businessFeatures)
        startActivityForResultLD.value = Pair(kit.getPaymentIntent(context, request), REQUEST_CODE_PAYMENT_OPTIONS)
    }

    /** The options page's pick becomes the cart's method, which the pay button then shows. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_PAYMENT_OPTIONS || resultCode != Activity.RESULT_OK || data == null) return
        paymentInstrument = paymentKit?.extractPaymentInstrumentResult(data) ?: return
        _cartButtonLD.value = cartButton(pageResponse)
    }

    /** The overlay of [type]; the no-content view's retry fetches the page again. */
    private fun overlay(type: Int) = NitroOverlayData().apply {
        overlayType = type
        if (type == NitroOverlayData.OVERLAY_TYPE_NO_CONTENT) ncvRefreshClickListener = View.OnClickListener { fetchNewCart(true) }
    }

    /** Reloads the page, with the loader when [showLoader]. */
    fun refreshPage(showLoader: Boolean) = fetchNewCart(showLoader)

    /** A refresh asked for by an action: the source and request code go with the request. */
    fun refreshGenericCart(data: RefreshGenericCartData, source: String, requestCode: Int, showLoader: Boolean, extraInfo: String) {
        extraRequestParams["source"] = source
        extraRequestParams["request_code"] = requestCode
        if (extraInfo.isNotEmpty()) extraRequestParams["extra_info"] = extraInfo else extraRequestParams.remove("extra_info")
        fetchNewCart(showLoader && data.shouldShowLoader != false)
    }

    /** An update carried by a cart event; it reloads the page like [refreshGenericCart]. */
    fun updateCartFromCart(data: RefreshGenericCartData, source: String?, requestCode: Int, showLoader: Boolean, extraInfo: String) =
        refreshGenericCart(data, source.orEmpty(), requestCode, showLoader, extraInfo)

    /** Posts an action for the fragment to run. */
    fun handleAction(action: ActionItemData?) = _actionLD.postValue(action)

    companion object {
        const val REQUEST_CODE_PAYMENT_OPTIONS = 1001
    }

    override fun onCleared() {
        pendingCall?.cancel()
        super.onCleared()
    }
}
