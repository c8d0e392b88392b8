package com.library.zomato.ordering.offerwall.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.newpromos.repo.NewPromosRepoManager
import com.library.zomato.ordering.newpromos.repo.model.ApplyPromoData
import com.library.zomato.ordering.newpromos.repo.model.AutoPayment
import com.library.zomato.ordering.newpromos.repo.model.PromoPaymentMethodData
import com.library.zomato.ordering.newpromos.view.PromoPaymentFlowHandler
import com.library.zomato.ordering.newpromos.repo.model.PromoResponse
import com.library.zomato.ordering.newpromos.repo.model.Voucher
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.library.zomato.ordering.offerwall.api.OfferWallService
import com.library.zomato.ordering.offerwall.data.PromoDataInterface
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.ApplyPromoCodeActionData
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.HeaderData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.Serializable

/**
 * The offer wall (promos page V2). It loads the promo cards for the cart described by [initModel]
 * (the cart's promo intent model, posted as JSON with the payment data the promos manager holds),
 * and turns card taps and the typed code into an [ApplyPromoData] that the page hands back to the
 * cart. Each stream below feeds one branch of the page's observers.
 */
class PromoViewModelV2(
    private val initModel: Serializable?,
    private val service: OfferWallService
) : ViewModel() {

    /** The cards to show; null means the page failed and a retry overlay is shown instead. */
    val itemsLD = MutableLiveData<List<UniversalRvData>?>()
    /** The page header; its title also heads the empty state. */
    val headerLD = MutableLiveData<HeaderData?>()
    /** True while a typed code is being applied. */
    val applyLoadingLD = MutableLiveData<Boolean>()
    val overlayLD = MutableLiveData<NitroOverlayData?>()
    /** A card whose code is to be copied. */
    val copyCodeLD = EventLiveData<PromoDataInterface?>()
    /** The code input's hint and apply button. */
    val searchBarLD = MutableLiveData<Pair<String?, ButtonData?>>()
    /** A card whose state (loader) changed and is to be redrawn. */
    val promoUpdateLD = MutableLiveData<PromoDataInterface?>()
    /** The message shown under the code input (for example why a code does not apply). */
    val appliedMessageLD = MutableLiveData<String?>()
    /** An action whose alert is to be shown. */
    val alertLD = EventLiveData<ActionItemData?>()
    /** The promo picked: the page returns it to its caller. */
    val applyResultLD = EventLiveData<ApplyPromoData?>()

    /** Cleared while a promo is being applied, so that a second tap does nothing. */
    var isPromoApplyAllowed: Boolean = true
        private set

    private var response: PromoResponse? = null

    private val paymentFlowHandler = PromoPaymentFlowHandler()

    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        itemsLD.postValue(null)
        overlayLD.postValue(DineUtils.getRetryOverlayData { loadPromos() })
    }

    init {
        loadPromos()
    }

    /** Loads (or reloads) the page; a failure shows the retry overlay. */
    fun loadPromos() {
        overlayLD.value = DineUtils.getLoadingOverlayData()
        viewModelScope.launch(exceptionHandler) {
            val container = service.fetchPromos(buildRequestBody().toRequestBody("application/json".toMediaTypeOrNull()))
            val data = container.response
            if (data == null || !"success".equals(container.status ?: "success", ignoreCase = true)) {
                itemsLD.value = null
                overlayLD.value = DineUtils.getRetryOverlayData { loadPromos() }
                return@launch
            }
            onResponse(data)
        }
    }

    private fun buildRequestBody(): String {
        // The init model's fields become the body's keys; a model Gson cannot write sends an empty body.
        val body = try {
            (initModel?.let { Gson().toJsonTree(it) } as? JsonObject) ?: JsonObject()
        } catch (e: RuntimeException) {
            JsonObject()
        }
        NewPromosRepoManager.getInstance()?.extraPaymentData?.forEach { (key, value) -> body.addProperty(key, value) }
        return body.toString()
    }

    private fun onResponse(data: PromoResponse) {
        response = data
        NewPromosRepoManager.cachedPromoData = data
        headerLD.value = data.headerData
        data.searchBar?.let { searchBarLD.value = Pair(it.placeholder, it.button) }
        val items = curate(data)
        overlayLD.value = DineUtils.getHideOverlayData()
        itemsLD.value = items
        data.appliedMessage?.let { appliedMessageLD.value = it }
        data.pageAction?.let { resolveAction(null, it, null) }
    }

    private fun curate(data: PromoResponse): List<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        data.results?.forEach { result ->
            val item: UniversalRvData? = result.promoSnippetType2 ?: result.promoSnippetType3
            if (item != null) {
                (item as? PromoDataInterface)?.position = items.size
                items.add(item)
            }
        }
        return items
    }

    fun retry() = loadPromos()

    /**
     * A promo that works only with [autoPayment]'s payment methods: the payment options page opens
     * (on the activity of [context]) for the user to pick one of them.
     */
    fun triggerAutoPaymentMethodSelectionFlow(context: Context, autoPayment: AutoPayment) {
        paymentFlowHandler.triggerAutoPaymentMethodSelectionFlow(
            ViewUtils2.getActivityFromContext(context),
            PromoPaymentMethodData(paymentMethods = autoPayment.paymentMethods)
        )
    }

    /** The typed code is applied as it is; the cart checks it when it recalculates. */
    fun onPromoCodeEntered(code: CharSequence) {
        val promoCode = code.toString().trim()
        if (!isPromoApplyAllowed || promoCode.isEmpty()) return
        isPromoApplyAllowed = false
        applyLoadingLD.value = true
        appliedMessageLD.value = ""
        applyResultLD.value = ApplyPromoData(
            voucher = Voucher(voucherCode = promoCode),
            promoCode = promoCode,
            isPromoTyped = true,
            paymentMethod = NewPromosRepoManager.getInstance()?.paymentInstrument
        )
        applyLoadingLD.value = false
        isPromoApplyAllowed = true
    }

    /**
     * Runs an action of the page: applying a card's code, copying a code or showing an alert.
     * [promoData] is the card the action came from, when known; [source] names where the tap came
     * from (the page's own dialogs pass null). Returns false for an action the page does not handle itself, which
     * the caller then runs the usual way.
     */
    fun resolveAction(promoData: PromoDataInterface?, actionItemData: ActionItemData?, source: String?): Boolean {
        val actionData = actionItemData?.actionData ?: return false
        return when (actionData) {
            is ApplyPromoCodeActionData -> {
                applyPromo(promoData ?: findPromo(actionData.voucherCode), actionData.voucherCode)
                true
            }
            is CopyToClipboardData -> {
                copyCodeLD.value = promoData ?: findPromo(actionData.text)
                    ?: actionData.text?.let { PromoVHData(Voucher(voucherCode = it)) }
                true
            }
            is AlertData -> {
                alertLD.value = actionItemData
                true
            }
            else -> false
        }
    }

    private fun findPromo(code: String?): PromoDataInterface? {
        if (code.isNullOrEmpty()) return null
        return itemsLD.value?.firstOrNull { (it as? PromoDataInterface)?.voucher?.voucherCode == code } as? PromoDataInterface
    }

    private fun applyPromo(promo: PromoDataInterface?, code: String?) {
        val promoCode = code ?: promo?.voucher?.voucherCode
        if (!isPromoApplyAllowed || promoCode.isNullOrEmpty()) return
        isPromoApplyAllowed = false
        promo?.let {
            it.showLoader = true
            promoUpdateLD.value = it
        }
        NewPromosRepoManager.getInstance()?.selectedPromo = promo?.voucher
        applyResultLD.value = ApplyPromoData(
            voucher = promo?.voucher ?: Voucher(voucherCode = promoCode),
            promoCode = promoCode,
            isPromoTyped = false,
            paymentMethod = NewPromosRepoManager.getInstance()?.paymentInstrument
        )
        promo?.let {
            it.showLoader = false
            promoUpdateLD.value = it
        }
        isPromoApplyAllowed = true
    }

    class Factory(
        private val initModel: Serializable?,
        private val service: OfferWallService
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PromoViewModelV2(initModel, service) as T
    }
}
