package com.library.zomato.ordering.menucart.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.OrderStates
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaymentMethodNotApplicableDialogData
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.AnalyticsTracker
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.location.LocationFacade
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonSnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextClickListener
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import kotlin.Pair

class CartFragmentViewModel : ViewModel(), TextButtonSnippet.TextButtonClickListener, ImageTextClickListener, GoldCartHelper {
    @JvmField
    var isCouponApplied = false
    lateinit var paymentSDKClient: PaymentKitHelper

    /**
     * Ignores modelClass and always builds a CartFragmentViewModel, so the cast holds only when
     * that class is requested.
     */
    class CartViewModelFactory(@JvmField val cartMode: CartMode,
                               @JvmField val paymentSDKClient : PaymentKitHelper,
                               @JvmField val sharedModel: CartSharedModel) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
        }
    }

    companion object

    lateinit var cartRepo: CartRepoImpl
    lateinit var locationSearchLiveData: MutableLiveData<ConsumableEvent<LocationSearchActivityStarterConfig>>
    lateinit var locationInitLiveData: MutableLiveData<ConsumableEvent<NewUserLocationInitConfig>>
    lateinit var paymentFailureEvent: MutableLiveData<ConsumableEvent<Pair<Boolean, CartPaymentFailureData?>>>
    lateinit var paymentMethodNotApplicableEvent: EventLiveData<CartPaymentMethodNotApplicableDialogData>
    lateinit var actionHandler: CartOrderObserver

    fun selectPaymentInstrument(instrument: PaymentInstrument?, applied: Boolean) {
        isCouponApplied = applied
        // Posted before any check, so every branch below runs with the failure state already reset
        // to (false, null).
        paymentFailureEvent.postValue(ConsumableEvent<Pair<Boolean, CartPaymentFailureData?>>(Pair(false, null)))
        // Runs only when an allowed-method map exists and lacks the new instrument's type. If that
        // map also lacks the current instrument's type, nothing is selected and no dialog is
        // posted. If the map is null, the comparison with false fails and the disallowed check
        // runs instead.
        if (cartRepo.getPaymentDataProvider().cartPaymentFailureData?.paymentsErrorMap?.allowedPaymentMethod?.containsKey(instrument?.getPaymentMethodTypeForPromo()) == false) {
            if (cartRepo.getPaymentDataProvider().cartPaymentFailureData?.paymentsErrorMap?.allowedPaymentMethod?.containsKey(cartRepo.getPaymentDataProvider().selectedPaymentInstrument?.getPaymentMethodTypeForPromo()) == true) {
                // The dialog text comes from the currently selected instrument's entry, but the
                // dialog carries the newly chosen instrument.
                val errorData = cartRepo.getPaymentDataProvider().cartPaymentFailureData?.paymentsErrorMap?.allowedPaymentMethod?.get(cartRepo.getPaymentDataProvider().selectedPaymentInstrument?.getPaymentMethodTypeForPromo())!!
                paymentMethodNotApplicableEvent.postValue(CartPaymentMethodNotApplicableDialogData(errorData.title,
                        errorData.message,
                        errorData.continueTitle,
                        errorData.closeTitle,
                        instrument))
            }
        } else if (cartRepo.getPaymentDataProvider().cartPaymentFailureData?.paymentsErrorMap?.disallowedPaymentMethod?.containsKey(instrument?.getPaymentMethodTypeForPromo()) == true) {
            val errorData = cartRepo.getPaymentDataProvider().cartPaymentFailureData?.paymentsErrorMap?.disallowedPaymentMethod?.get(instrument?.getPaymentMethodTypeForPromo())!!
            paymentMethodNotApplicableEvent.postValue(CartPaymentMethodNotApplicableDialogData(errorData.title,
                    errorData.message,
                    errorData.continueTitle,
                    errorData.closeTitle,
                    instrument))
        } else {
            // Only reached when neither map blocks the instrument. The instrument and flag are set
            // before loadCart so the reload sees them.
            cartRepo.getPaymentDataProvider().setPaymentInstrument(instrument)
            cartRepo.getPaymentDataProvider().ignoreStoredPayment = applied
            cartRepo.loadCart(applied)
        }
    }

    fun updateCartCacheData() {
        // Loading is posted before the cached charges are reapplied, so observers see a loading
        // state first.
        cartRepo.calculateCartLiveData.postValue(Resource.loading(null))
        // A cache entry is applied only with a non-empty itemName. A missing amount becomes 0.0
        // and a missing applied flag becomes false.
        if (cartRepo.headerOtOfCacheData != null && !TextUtils.isEmpty(cartRepo.headerOtOfCacheData?.itemName)) {
            cartRepo.applyOtOfCache(cartRepo.headerOtOfCacheData?.otOfAmount ?: 0.0, cartRepo.headerOtOfCacheData?.itemName!!, cartRepo.headerOtOfCacheData?.isOtOfApplied
                    ?: false)
        }
        if (cartRepo.otOfCacheData != null && !TextUtils.isEmpty(cartRepo.otOfCacheData?.itemName)) {
            cartRepo.applyOtOfCache(cartRepo.otOfCacheData?.otOfAmount ?: 0.0, cartRepo.otOfCacheData?.itemName!!, cartRepo.otOfCacheData?.isOtOfApplied
                    ?: false)
        }
        if (cartRepo.priorityDeliveryCacheData != null && !TextUtils.isEmpty(cartRepo?.priorityDeliveryCacheData?.itemName)) {
            cartRepo.applyPriorityDeliveryCache(cartRepo.priorityDeliveryCacheData?.priortyDeliveryAmount
                    ?: 0.0, cartRepo.priorityDeliveryCacheData?.itemName!!, cartRepo.priorityDeliveryCacheData?.isPDApplied
                    ?: false)
        }
        // Recommendations are refreshed only in foreground cart mode.
        if (isForegroundMode) {
            refreshRecommendationsIfNeeded()
        }
        clearTipAndCheckout(null, false)
    }

    val isForegroundMode: Boolean
        get() = cartRepo.getCartMode() == CartMode.FOREGROUND

    fun isPaymentMethodSelected(paymentType: String?, paymentId: String?): Boolean {
        // Both values must be non-null, and both comparisons ignore case, so "UPI" matches "upi".
        return paymentType != null && paymentId != null &&
                cartRepo.getPaymentDataProvider().getSelectedPaymentType().equals(paymentType, true)
                && cartRepo.getPaymentDataProvider().getPaymentMethodId().equals(paymentId, true)
    }

    fun isItemFromSuperAddOnSource(item: OrderItem): Boolean {
        // True for super add-ons, or when the item's added source equals the superAddonSource of
        // the rail item with the same id.
        return item.isSuperAddOn || item.itemAddedSource == cartRepo.recommendedData?.railData?.items?.find { it.itemId == item.item_id }?.superAddonSource
    }
    override fun onActionButtonTap(actionItemData: ActionItemData?, buttonData: ButtonData?) {
        buttonData?.let {
            UiKitTracker.tracker.trackEvent(it, "tap")
        }
        postGoldAction(6, actionItemData)
    }

    val addressButtonText: String
        get() = if (cartRepo.selectedLocation.getUserAddress() != null || cartRepo.isPreAddress || isPickupMode(cartRepo) || cartRepo.cartDataLiveData.value?.userHasAddresses == true) {
            ResourceHelper.getString(R.string.change)
        } else {
            ResourceHelper.getString(R.string.add)
        }

    fun onCartSpecialItemToggled(title: String, type: String, isSelected: Boolean) {
        if (type == "zomato_credits") {
            // The repo receives the inverse of isSelected.
            cartRepo.updateZomatoCreditUsage(!isSelected)
            // Tracking runs only when credits are available. Toggle states are sent as "1" or "0".
            if (cartRepo.cartDataHandler.utility.isZomatoCreditAvailable) {
                val zomatoCreditDisplayCost = cartRepo.cartDataHandler.utility.zomatoCreditDisplayCost
                kotlin.jvm.internal.t.n(kotlin.jvm.internal.t.g_3, "O2CartZCreditsTapped",
                        cartRepo.getResId().toString(), if (isSelected) "1" else "0",
                        if (cartRepo.cartDataHandler.utility.isZomatoCreditApplied) "1" else "0", zomatoCreditDisplayCost, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        cartRepo.isPickupFlow, 4194272)
            }
        } else if (type == "donations" && cartRepo.cartDataHandler.updateDonationItem(isSelected)) {
            cartRepo.loadCart()
        }
    }

    /*
    Related with show popup dialog
     */
    fun showPopupDialog(popupObject: PopupObject) {
        postCartDialog(CartDialogData(popupObject.title,
                popupObject.msg,
                "",
                popupObject.btnLabel,
                popupObject.cancelBtnLabel,
                false,
            NextActionType.CHANGE_PAYMENT))
    }

    /**
     * Applies delivery instruction and reloads cart
     *
     * @param instructionId selected instruction id, used when [actionData] carries no V2 instruction data
     * @param shouldSkipReload when true, the stored contextual params are cleared first
     */
    fun applyDeliveryInstruction(instructionId: String?,
                                 shouldSkipReload: Boolean,
                                 actionData: DeliveryInstructionAction?) {
        // The cart reloads in both cases. This flag only decides whether the contextual params are
        // cleared first.
        if (shouldSkipReload) {
            ContextualParamsHolder.setParams(null)
        }

        // V2 instruction data wins over instructionId, which is then ignored.
        if (actionData?.deliveryInstructionV2Data != null) {
            cartRepo.setDeliveryInstructionV2Data(actionData.deliveryInstructionV2Data)
        } else {
            cartRepo.setDeliveryInstructionData(instructionId)
        }

        // Loading is posted before the reload starts.
        cartRepo.calculateCartLiveData.postValue(Resource.loading(null))
        cartRepo.loadCart(true)
    }

    fun trackCartConfirmationViewed(source: String) {
        // The order state is updated before the event is sent.
        cartRepo.updateOrderState(false, OrderStates.PAYMENT_ELIGIBILITY)
        AnalyticsTracker.trackEvent("CartConfirmationViewCompleted",
                cartRepo.getResId().toString(), cartRepo.cartDataHandler.utility.totalAmount.toString(),
                cartRepo.getPaymentDataProvider().getSelectedPaymentName(),
                cartRepo.cartVoucherDataProvider.appliedVoucher?.voucherCode
                        ?: ListUtils.asString(cartRepo.cartVoucherDataProvider.voucherCodes),
                cartRepo.serviceType, cartRepo.isGoldApplied.toString(), source)
    }

    fun openLocationSearch() {
        // The preference defaults to false, so the location search flow is used unless it is set.
        if (SharedPrefsHelper.getBoolean("is_nu_add_address_flow_enabled", false)) {
            // With no current location, latitude and longitude default to 0.0.
            val config = NewUserLocationInitConfig(LocationSearchSource.ORDER_CART,
                    cartRepo.getResId(), latitude = LocationFacade.getLocation()?.latitude ?: 0.0,
                    longitude = LocationFacade.getLocation()?.longitude ?: 0.0,
                    changeLocationConfig = NewUserLocationInitConfig.ChangeLocationConfig(cartRepo.getResId(), LocationSearchSource.ORDER_CART,
                            entityName = LocationFacade.getLocation()?.entityName),
                    entityName = LocationFacade.getLocation()?.entityName,
                    entityTitle = LocationFacade.getLocation()?.entityTitle,
                    entitySubTitle = LocationFacade.getLocation()?.entitySubtitle,
                    locationType = LocationFacade.getLocation()?.locationType)
            locationInitLiveData.postValue(ConsumableEvent(config))
        } else {
            val config = LocationSearchActivityStarterConfig(cartRepo.resId, LocationSearchSource.ORDER_CART)
            // True only when mapConfig and its zomatoLocation both exist and addressId is 0. A
            // location with addressId 5 gives false.
            val isInvalidAddress = !(config.mapConfig == null || config.mapConfig!!.zomatoLocation == null || config.mapConfig!!.zomatoLocation!!.addressId != 0)
            // The entity name is forced only for such an address. Otherwise it is cleared to null.
            config.forceEntityName = if (isInvalidAddress) config.mapConfig?.zomatoLocation?.entityName else null
            locationSearchLiveData.postValue(ConsumableEvent(config))
        }
    }

}
