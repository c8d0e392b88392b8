/*
 * Runs the tip sheet's cart. loadCart cancels any earlier load, fetches the cart on the IO
 * dispatcher with params from cartModel and the selected instrument, hands the payment data to
 * paymentsHelper, and posts the response, which rvItemsLD turns into rows. Tip changes go through
 * updateTip, which records the amount replaced (for undo) and reloads. Checkout, retry,
 * change-payment and activity results flip paymentsHelper's processing flag or instrument, which
 * redraws the pay button.
 */
package com.library.zomato.ordering.crystal.tips

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.crystal.network.TipsCartService
import com.library.zomato.ordering.crystal.network.data.TipsCartResponse
import com.library.zomato.ordering.dine.DineUtils
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The rider tip cart of an order: loads the cart for the tip in [cartModel], shows its rows and
 * pay button, keeps the tip the user picks (with an undo back to the previous one) and reloads the
 * cart when the tip changes. Failures clear the cart and show the error dialog whose retry reloads
 * it (see [TipsCartExceptionHandler]).
 */
class TipsCartVMImpl(
    @get:JvmName("getTipsCartModel") val cartModel: TipsCartModel,
    private val service: TipsCartService,
    val paymentsHelper: TipsCartPaymentHelper,
    private val orderParams: Map<String, String> = emptyMap()
) : ViewModel(), TipsCartView, CoroutineScope {

    companion object {
        /** A tip amount typed or picked on the sheet; an empty or unreadable value clears the tip. */
        @JvmStatic
        fun onTipValueChanged(viewModel: TipsCartVMImpl, value: String?) {
            // Any non-null value counts as custom. "50" sets 50.0, "abc" sets 0.0 with
            // isCustomTipSelected true, and null sets 0.0 with it false, unless the amount is
            // unchanged, in which case updateTip ignores the call.
            viewModel.updateTip(value?.toDoubleOrNull() ?: 0.0, value != null)
        }
    }

    /**
     * Adding Dispatchers.IO replaces the scope's dispatcher, so every launch here runs off the
     * main thread, and LiveData is written with postValue.
     */
    override val coroutineContext: CoroutineContext =
        CoroutineResultUtils.getViewModelScope(this).coroutineContext + Dispatchers.IO

    /** The cart last loaded; null while none is (after a failure too). */
    val tipsLiveData = MutableLiveData<TipsCartResponse?>()
    /** The error dialog over the sheet; its retry reloads the cart. */
    val dialogLiveData = MutableLiveData<NitroOverlayData?>()

    /**
     * Keeps only snippets whose data is a UniversalRvData; a null response gives an empty list.
     */
    private val rvItemsLD = MediatorLiveData<List<UniversalRvData>>().apply {
        addSource(tipsLiveData) { response ->
            value = response?.snippets.orEmpty().mapNotNull { it.snippetData as? UniversalRvData }
        }
    }
    private val nitroOverlayLD = MutableLiveData<NitroOverlayData?>()
    private val duplicateViewAnimatorLD = MutableLiveData<DuplicateViewAnimatorData?>()
    private val showToastLD = EventLiveData<String?>()
    private val paymentInProgressLD = MediatorLiveData<ZTextData?>()
    private val startActivityForResultLD = EventLiveData<Pair<Intent?, Int?>>()
    private val startPlaceOrderProgressLD = EventLiveData<DineActionProgressData?>()

    private var previousTipAmount: Double = cartModel.tipAmount
    /**
     * loadCart cancels this first, so an older tip's request still suspended in the fetch never
     * posts its response.
     */
    private var cartJob: Job? = null

    override fun getRvItemsLD(): LiveData<List<UniversalRvData>> = rvItemsLD
    override fun getNitroOverlayLD(): MutableLiveData<NitroOverlayData?> = nitroOverlayLD
    override fun getDuplicateViewAnimatorLD(): MutableLiveData<DuplicateViewAnimatorData?> = duplicateViewAnimatorLD
    override fun getCartButtonDataLD(): LiveData<GenericCartButton.CartButtonData> = paymentsHelper.cartButtonDataLD
    override fun getShowToastLD(): EventLiveData<String?> = showToastLD
    override fun getPaymentInProgressLD(): MediatorLiveData<ZTextData?> = paymentInProgressLD
    override fun getStartActivityForResult(): EventLiveData<Pair<Intent?, Int?>> = startActivityForResultLD
    override fun getStartPlaceOrderProgress(): EventLiveData<DineActionProgressData?> = startPlaceOrderProgressLD
    override fun getCartModel(): TipsCartModel = cartModel

    /**
     * tipsLiveData.value lags a postValue until the main thread runs it, so just after a load this
     * may still see null.
     */
    override fun isCheckoutEnabled(): Boolean =
        cartModel.tipAmount > 0 && !paymentsHelper.isProcessing && tipsLiveData.value != null

    override fun loadCart() {
        nitroOverlayLD.postValue(DineUtils.getLoadingOverlayData())
        cartJob?.cancel()
        // On a failure the lines after the fetch do not run, so the hide-overlay post below is
        // skipped.
        cartJob = launch(TipsCartExceptionHandler(CoroutineExceptionHandler, this)) {
            val params = HashMap(orderParams).apply {
                cartModel.resId?.let { put("res_id", it.toString()) }
                cartModel.tabID?.let { put("tab_id", it) }
                put("tip_amount", cartModel.tipAmount.toString())
                cartModel.isSaveTipForLaterChecked?.let { put("save_tip", if (it) "1" else "0") }
                // save_tip is sent only once the checkbox has been shown; payment method keys are
                // sent only while an instrument is selected.
                paymentsHelper.getSelectedPaymentInstrument()?.let {
                    put("payment_method_id", it.paymentMethodId.toString())
                    put("payment_method_type", it.paymentMethodType.toString())
                }
            }
            val response = service.fetchTipsCart(params)
            paymentsHelper.setup(response.paymentsData)
            tipsLiveData.postValue(response)
            nitroOverlayLD.postValue(DineUtils.getHideOverlayData())
            // A null status counts as success; any other status shows the message while the cart
            // posted above stays.
            if (response.status != null && response.status != "success") showToastLD.postValue(response.message)
        }
    }

    override fun refreshTips() = loadCart()

    /** Takes back the last tip change and reloads the cart for the tip before it. */
    fun onUndoClicked() {
        // Keeps the current custom flag. Undo swaps amounts: tip 20, then 50, leaves previous at
        // 20; undo sets 20 and previous 50, so a second undo returns to 50.
        updateTip(previousTipAmount, cartModel.isCustomTipSelected)
    }

    private fun updateTip(amount: Double, isCustom: Boolean) {
        if (amount == cartModel.tipAmount) return
        previousTipAmount = cartModel.tipAmount
        cartModel.tipAmount = amount
        cartModel.isCustomTipSelected = isCustom
        cartModel.isMostTippedAmount = cartModel.mostTippedAmount?.let { it == amount }
        refreshTips()
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result ends processing and clears the in-progress text; only RESULT_OK reloads, so a
        // cancelled result keeps the current cart.
        paymentsHelper.setProcessing(false)
        paymentInProgressLD.postValue(null)
        if (resultCode == Activity.RESULT_OK) refreshTips()
    }

    override fun retryPayment() {
        paymentsHelper.setProcessing(false)
        refreshTips()
    }

    override fun onCheckoutClicked() {
        // While processing this is false, so repeated taps are ignored until handleActivityResult
        // or retryPayment clears the flag.
        if (!isCheckoutEnabled()) return
        paymentsHelper.setProcessing(true)
        paymentInProgressLD.postValue(ZTextData.create(25, text = paymentsHelper.processingText))
    }

    override fun onChangePaymentClicked() {
        // The button returns to proceed-to-pay when SDK data exists; the cart is not reloaded
        // here.
        paymentsHelper.setSelectedPaymentInstrument(null)
    }
}
