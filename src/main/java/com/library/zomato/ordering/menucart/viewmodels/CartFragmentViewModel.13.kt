package com.library.zomato.ordering.menucart.viewmodels

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.common.OrderCommonUtils
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextClickListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonSnippet
import kotlin.jvm.internal.t
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest

// This file shows part of the CartFragmentViewModel class: the cart actions for promos,
// payment method change, order placement errors, recommendations, interstitials and popups,
// plus the factory that creates the view model. The members it uses but does not show are
// the initialization of the properties below and:
// fun isPickupMode(repo: CartRepoImpl): Boolean
// fun postCartDialog(data: CartDialogData)
// fun openPromos()
// fun processActionData(data: ActionItemData?, ...)
class CartFragmentViewModel(cartMode: CartMode, var paymentSDKClient: PaymentKitHelper, sharedModel: CartSharedModel) : ViewModel(), GoldCartHelper, TextButtonSnippet.TextButtonClickListener, ImageTextClickListener {

    val cartRepo: CartRepoImpl
    val cartConfigMode: CartConfigMode
    val nextActionLiveData: MutableLiveData<CartNextActionData>
    val goldActionEvent: MutableLiveData<ConsumableEvent<GoldActionWithTrackingData>>
    val intentLiveData: MediatorLiveData<Pair<Intent, Int>>
    val itemToggleStates: HashMap<String, Boolean>
    val tabFloatingViewLiveData: MediatorLiveData<TabFloatingViewData>
    val signalEvent: EventLiveData<Void>

    /**
     * The "login" state opens login instead of promos. The event below is sent on both paths with
     * the state as given.
     */
    fun onPromoTapped(state: String) {
        if (state == "login") {
            // postValue may be called from any thread; observers get the latest value on the main
            // thread.
            nextActionLiveData.postValue(CartNextActionData(NextActionType.OPEN_LOGIN, null))
        } else {
            openPromos()
        }
        t.g_3.n("O2CartPromoTapped",
                cartRepo.resId.toString(),
                CartSharedModel.getTrackingValue(cartRepo).toString(),
                state,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                cartConfigMode.name,
                isPickupMode(cartRepo))
    }


    /**
     * A null key is always off. A key with no stored state counts as on, so only an explicit false
     * disables it.
     */
    fun isFlagEnabled(key: String?): Boolean {
        if (key == null) return false
        return itemToggleStates[key] ?: true
    }

    fun onChangePaymentMethod(requestCode: Int) {
        val activity: Context? = paymentSDKClient.context
        val data = cartRepo.paymentDataProvider.paymentsData
        // If paymentsData is null, every field but the cart token is null. Amount, city id and
        // online flag are sent as strings.
        val request = PaymentMethodRequest(data?.amount?.toString(),
                data?.cityId?.toString(),
                data?.phone,
                data?.subscriptionSupport,
                data?.userData,
                data?.additionalParams,
                cartRepo.cartToken,
                data?.email,
                data?.onlinePaymentFlag?.toString(),
                data?.businessFeatures)
        // The intent is posted together with the request code so the observer can launch it and
        // match the result to that code.
        val intent = paymentSDKClient.getPaymentIntent(activity, request)
        intentLiveData.postValue(Pair(intent, requestCode))
        val token = cartRepo.cartToken
        val paymentType = cartRepo.paymentDataProvider.selectedPaymentType
        val paymentName = cartRepo.paymentDataProvider.selectedPaymentName
        val instrument = cartRepo.paymentDataProvider.paymentInstrument
        val user = cartRepo.user
        val address = cartRepo.selectedLocation.userAddress
        // The wallet text is sent only when the selected instrument is a wallet; otherwise it is
        // "0". The phone-verified and restaurant-delivers flags are sent as "1" or "0".
        t.g_3.n("O2CartChangePaymentMethodTapped",
                cartRepo.resId.toString(),
                token,
                paymentType,
                paymentName,
                if (instrument != null && instrument.paymentMethodType == "wallet") instrument.displayText ?: "0" else "0",
                if (user != null && user.isPhoneVerified) "1" else "0",
                if (address != null && address.isRestaurantDelivers) "1" else "0",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                isPickupMode(cartRepo))
    }

    fun showOrderPlaceError(errorMsg: String) {
        var errorMessage = errorMsg
        // An empty message falls back to the generic order-failed text. The dialog has no title
        // and only an OK button.
        if (errorMessage.isEmpty())
            errorMessage = ResourceHelper.getString(R.string.order_place_failed)
        postCartDialog(CartDialogData("", errorMessage.orEmpty(), "", ResourceHelper.getString(R.string.ok), "", false))
    }

    fun refreshRecommendationsIfNeeded() {
        // Nothing is refreshed once the choose-sides sheet has been shown.
        if (cartRepo.cartData.chooseSidesBottomSheetShown) return
        val recommendedData = cartRepo.cartData.recommendedData

        recommendedData?.run {
            val inRailRecommendations = railData?.items?.any { item -> cartRepo.selectedItems.containsKey(item?.itemId) }
                    ?: false
            val inOrderItemsRecommendations = orderItemsData?.items?.any { item -> cartRepo.selectedItems.containsKey(item?.itemId) }
                    ?: false
            // If any rail or order-items recommendation is already in the cart, the current
            // recommendations are kept. A missing list counts as no match, and missing
            // recommendedData always refreshes.
            if (inRailRecommendations || inOrderItemsRecommendations) {
                return@refreshRecommendationsIfNeeded
            }
        }
        cartRepo.refreshRecommendations()
    }

    // Checks if the interstitial is already shown by using the hideForIds
    // and identification id.
    fun handleInterstitial(): Boolean {
        // Returns false when there is no CalculateCart result or it has no interstitial.
        val cartData = cartRepo.calculateCartLiveData.value?.data as? CalculateCart
        val interstitialData = cartData?.interstitialData ?: return false
        val shownInterstitialIds = OrderCommonUtils.getShownInterstitialIds()
        val hideForInterstitialIds = OrderCommonUtils.getHiddenInterstitialIds()
        val identificationHash = interstitialData.identificationData?.comparisonHash
        var alreadyShown = false

        interstitialData.hideForIds?.forEach {
            if (hideForInterstitialIds.contains(it)) {
                alreadyShown = true
                return@forEach
            }
        }

        // The interstitial shows only if its hash has not been recorded and none of its hideForIds
        // is in the hidden set.
        if (identificationHash !in shownInterstitialIds && !alreadyShown) {
            // The hash is stored before the blocker action runs, so later calls return false for
            // the same interstitial.
            val identificationIds = OrderCommonUtils.getShownInterstitialIds()
            identificationIds.add(identificationHash)
            SharedPrefsHelper.saveStringSet("interstitial_id", identificationIds)
            processActionData(interstitialData?.blockerData?.blockerData as? ActionItemData, null)
            return true
        }
        return false
    }

    fun showPopup(popupObject: PopupObject) {
        val type = popupObject.type
        val btnText = popupObject.btnLabel

        // Gold types are checked first and ignore case. "unlock_gold" with no button label still
        // maps to UNLOCK_GOLD. Other popups get NONE without a label and CHANGE_PAYMENT with one.
        val action = when {
            type?.equals("REVERT_GOLD_UNLOCK", ignoreCase = true) == true -> {
                NextActionType.REVERT_GOLD_UNLOCK_AND_SHOW_PROMO
            }
            type?.equals("UNLOCK_GOLD", ignoreCase = true) == true -> {
                NextActionType.UNLOCK_GOLD
            }
            btnText.isNullOrEmpty() -> {
                NextActionType.NONE
            }
            else -> {
                NextActionType.CHANGE_PAYMENT
            }
        }

        // A cancel button appears only next to a primary button.
        val cancelBtnTitle = if (btnText.isNullOrEmpty()) "" else popupObject.cancelBtnLabel
        postCartDialog(CartDialogData(popupObject.title, popupObject.msg, "",
                btnText, cancelBtnTitle,
                false, action))
    }

    // region gold
    override fun onGoldActionButtonClicked(data: GoldActionData?) {
        // setValue must run on the main thread. The ConsumableEvent wrapper marks one click as a
        // single event.
        goldActionEvent.value = ConsumableEvent(GoldActionWithTrackingData(
                cartRepo.resId,
                OrderSDK.getInstance().getCurrentTab(),
                data))
    }

    override fun removeGoldMembership() {
        throw NullPointerException()
    }

    override fun refreshMenu() {

    }
    // endregion gold

    class CartViewModelFactory(private val cartMode: CartMode,
                               private val paymentSDKClient: PaymentKitHelper,
                               private val sharedModel: CartSharedModel) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every requested class gets a CartFragmentViewModel; modelClass is not checked.
            return CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
        }
    }

    companion object
}
