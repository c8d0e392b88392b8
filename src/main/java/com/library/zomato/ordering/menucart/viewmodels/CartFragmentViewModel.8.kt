package com.library.zomato.ordering.menucart.viewmodels

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.data.ZCreditActionData
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.models.PromoActivityIntentModel
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.rv.viewholders.CallbackDispatcher
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.CanonicalNameKey
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.utils.PeriodicTaskRunner
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.events.EventBus
import com.zomato.crystal.data.ApiConfig
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.action.SnippetStateStatusData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonSnippetView
import java.util.HashSet
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

/**
 * Cart screen view model that turns taps from cart snippets, gold dialogs and buttons into
 * LiveData events and cart repository calls, and releases repository work in onCleared.
 */
class CartFragmentViewModel(
    val cartMode: CartMode,
    private val paymentSDKClient: PaymentKitHelper,
    private val sharedModel: CartSharedModel
) : ViewModel(), GoldCartHelper, TextButtonSnippetView.TextButtonClickListener, ImageTextClickListener {

    private val cartRepo: CartRepoImpl
    private val cartConfigMode: CartConfigMode
    private val pendingItemIds = HashSet<String>()
    private val pendingActions = HashSet<() -> Unit>()
    private val quickDeliveryObserver: Observer<Any?>
    private val genericBottomSheetObserver: Observer<Any?>
    private val callbackDispatcher: CallbackDispatcher
    private val cartDataCurator: CartDataCurator

    val nextActionLiveData: MutableLiveData<CartNextActionData> = MutableLiveData()
    private val locationSearchLiveData: MutableLiveData<ConsumableEvent<LocationSearchActivityStarterConfig>> = MutableLiveData()
    private val uriEvent: MutableLiveData<ConsumableEvent<Uri>> = MutableLiveData()
    private val scheduleSelectorLiveData = MutableLiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ButtonClickListener>>()
    val mediatorLiveData: MediatorLiveData<*>
    val voidEvent = EventLiveData<Void>()
    private val actionHandler: Observer<Any?>

    class CartViewModelFactory(
        private val cartMode: CartMode,
        private val paymentSDKClient: PaymentKitHelper,
        private val sharedModel: CartSharedModel
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every request builds a CartFragmentViewModel from the same three constructor values,
            // whatever modelClass asks for.
            return CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
        }
    }

    companion object

    fun onChangeLocationClicked() {
        val data = cartRepo.cartDataLD.value
        // When address change is disabled this returns before the tracking call, so no tap event
        // is logged.
        if (data?.shouldDisableAddressChange == true) return
        // In pickup mode the tap opens directions to the pickup location instead of changing the
        // address; without a pickup direction nothing is posted.
        if (isPickupMode(cartRepo)) {
            cartRepo.pickupAddress?.pickupDirection?.let {
                CartUtils.getDirectionsUri(it.location.latitude, it.location.longitude).apply {
                    uriEvent.postValue(ConsumableEvent(this))
                }
            }
        } else if (!cartRepo.isAddressChangeLocked()) {
            // Only a definite false opens plain location search; null cart data takes the
            // configured search path.
            if (cartRepo.cartDataLD.value?.userHasAddresses == false) {
                openLocationSearch()
            } else {
                val config =
                    getLocationSearchConfig(cartRepo, LocationSearchSource.ORDER_CART)
                locationSearchLiveData.postValue(ConsumableEvent(config))
            }
        }
        // The last argument is a bit mask of the arguments left at their defaults.
        kotlin.jvm.internal.t.n(
            kotlin.jvm.internal.t.g_3,
            "O2ChangeLocationTapped",
            cartRepo.resId.toString(),
            if (isRestaurantDeliveryAvailable(cartRepo)) "1" else "0",
            null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            cartConfigMode.name,
            null,
            6291448
        )
    }

    fun openAddNewMenuItem(orderItem: OrderItem, position: Int) {
        val args = Bundle()
        args.also {
            it.putString("item_id", orderItem.item_id)
            it.putInt("position", position)
            it.putString("uuid", orderItem.uuid)
            it.putString("category_id", orderItem.categoryId)
            it.putString("source", getSuperAddOnSource(orderItem, false))
            // A missing category name is sent as an empty string.
            it.putString("menu_name", orderItem.categoryName ?: "")
            it.putSerializable(
                "customisation_config",
                cartRepo.getMenuInfo()?.customisationConfig
            )
            nextActionLiveData.postValue(CartNextActionData(NextActionType.MENU_ADD_NEW, args))
        }
    }

    fun openChangePhone() {
        val args = Bundle()
        args.also {
            it.putString("contact_id", cartRepo.contactId ?: "")
            it.putString("source", OrderForSomeOneActivity.Source.O2_CART.toString())
            it.putString("postback_params", cartRepo.cartPostBackParams)
            it.putInt("res_id", cartRepo.resId)
            nextActionLiveData.postValue(
                CartNextActionData(
                    NextActionType.CHANGE_PHONE,
                    args
                )
            )
        }
    }



    override fun onActionItemClicked(data: ActionItemData) {
        postGoldAction(6, data)
    }

    fun openScheduleSelector(
        buttonData: ApiCallActionData
    ) {
        scheduleSelectorLiveData.postValue(
            Pair(
                OrderScheduleSelectorFragment.InitModel(
                    OrderScheduleSelectorFragment.Companion.EntryPoint.TYPE_CART,
                    apiCallData = buttonData
                ),
                object : OrderScheduleSelectorFragment.ButtonClickListener {
                    override fun onButtonClicked(actionItemData: ActionItemData?) {
                        // Button clicks in the schedule selector go through the same action
                        // handling as other cart actions.
                        processActionData(actionItemData, null)
                    }
                }
                
            )
        )
    }

    fun onPhoneNumberTapped() {
        when {
            // Any one of these conditions leads to phone entry; otherwise the new-user flow opens.
            // Both receive the same verification arguments.
            hasVerifiedUser(cartRepo) || (hasSelectedAddress(cartRepo) && isRestaurantDeliveryAvailable(cartRepo)) || isPickupMode(
                cartRepo
            ) || (cartRepo.cartDataLD.value?.userHasAddresses == true) -> {
                nextActionLiveData.postValue(
                    CartNextActionData(
                        NextActionType.ADD_PHONE,
                        getPhoneVerificationArgs(cartRepo)
                    )
                )
            }
            else -> {
                nextActionLiveData.postValue(
                    CartNextActionData(
                        NextActionType.OPEN_NEW_USER_FLOW,
                        getPhoneVerificationArgs(cartRepo)
                    )
                )
            }
        }

        kotlin.jvm.internal.t.n(
            kotlin.jvm.internal.t.g_3,
            "O2CartPhoneNoChangeTapped",
            cartRepo.resId.toString(),
            if (cartRepo.user?.isPhoneVerified == true) "1" else "0",
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            isPickupMode(cartRepo),
            4194296
        )
    }

    fun openPromos() {
        val cartData = cartRepo.cartDataLD.value
        // The offer snippet's flag wins over promoV2Data's, and the V2 screen is used when neither
        // is present.
        val isPromosV2Enabled = cartData?.promoCodeOfferSnippetData?.isV17FlowEnabled
            ?: cartData?.promoV2Data?.isV17FlowEnabled ?: true
        cartRepo.run {
            val intentModel = PromoActivityIntentModel(
                resId = resId,
                paymentMethodId = paymentDataProvider.paymentMethodId,
                orderType = if (isPickupMode(cartRepo)) "pickup" else "delivery",
                cartPostBackParams = cartPostBackParams,
                paymentId = paymentDataProvider.selectedPaymentType,
                orderCost = cart.utility.subTotal2?.total_cost?.toDouble()?.toString() ?: "",
                paymentMethodType = paymentDataProvider.paymentMethodTypeForPromo,
                businessType = PromoActivity.BusinessType.ORDER
            )
            val args = Bundle().apply {
                putSerializable("PROMO_INIT_MODEL_INTENT_KEY", intentModel)
            }
            if (isPromosV2Enabled) {
                nextActionLiveData.postValue(CartNextActionData(NextActionType.OPEN_PROMOS_V2, args))
            } else {
                nextActionLiveData.postValue(CartNextActionData(NextActionType.OPEN_PROMOS, args))
            }
        }
    }

    fun clearTipAndCheckout(tabName: String?, isAddressWidgetAdded: Boolean) {
        // Listeners and queued callbacks are dropped before the shared runner is released, so no
        // periodic task fires during checkout.
        PeriodicTaskRunner.sharedInstance?.run {
            this.listeners?.clear()
            this.handler?.removeCallbacksAndMessages(null)
            PeriodicTaskRunner.sharedInstance = null
        }

        cartRepo.run {
            // A set tip is added back to the cart before the reload. Without one the cart reloads
            // as it is.
            runnrTipAmount?.toDouble()?.also { runnrTipAmount ->
                cart.addTip(runnrTipAmount)
                this.runnrTipAmount = runnrTipAmount
            }
            loadCart(isCheckoutCall = isAddressWidgetAdded, checkoutType = tabName)
        }
    }

    override fun onCheckboxStateChanged(data: ActionItemData) {
        this.processActionData(data)
    }

    override fun onCleared() {
        // Queued handler messages are removed first, so none run after the repository work below
        // is cancelled.
        cartRepo.handlerLazy.value.removeCallbacksAndMessages(null)
        EventBus.unsubscribe(CanonicalNameKey, callbackDispatcher)
        super.onCleared()
        pendingItemIds.clear()
        pendingActions.clear()

        cartRepo.run {
            fetchJob?.cancel()
            updateJob?.cancel()
            parentJob?.cancel()
            poller?.explicitStop()
            scope?.coroutineContext?.let { ApiConfig.cancelContext(it, null) }
        }
        // These observers are detached here so the repository LiveData no longer holds references
        // to this view model's observers.
        cartRepo.cartUpdateLD.removeObserver(quickDeliveryObserver)
        cartRepo.actionLD.removeObserver(actionHandler)
        cartRepo.calculateCartLD.removeObserver(genericBottomSheetObserver)
    }

    override fun onGoldActionButtonClicked(source: Int) {
        // The tracking source passed in is also passed to the state update.
        this.performWithGoldStateTracking(source) {
            cartRepo.updateGoldState(0, source)
        }
    }

    override fun onGoldDialogActionClicked(actionButton: Int, dialogTag: String?) {
        // Each recognised tag returns, so the generic action below runs only for other tags.
        when (dialogTag) {
            "REMOVE_GOLD_MEMBERSHIP" -> {
                updateGoldPlan(null)
                return
            }
            "CHANGE_PAYMENT" -> {
                handleNextAction(NextActionType.CHANGE_PAYMENT, null)
                return
            }
            "UNLOCK_GOLD" -> {
                // The action code depends only on whether the gold state has snack bar data.
                // Unlock and revert make the same choice.
                val action = if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData == null) 2 else 9
                this.performWithGoldStateTracking(7) {
                    cartRepo.performGoldAction(action = action)
                }
                return
            }
            "REVERT_GOLD_UNLOCK" -> {
                val action = if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData == null) 2 else 9
                this.performWithGoldStateTracking(7) {
                    cartRepo.performGoldAction(action = action)
                }
                return
            }
        }

        // Unrecognised tags, including a null tag, perform the clicked button's own action.
        this.performWithGoldStateTracking(7) {
            cartRepo.performGoldAction(action = actionButton)
        }
    }

    override fun onImageTextType15V2ActionClick(item: V2ImageTextSnippetDataType15?) {
        item?.clickAction?.let {
            processActionData(it, null)
        }
    }

    override fun onImageTextType15V2BottomActionClick(item: V2ImageTextSnippetDataType15?) {
        item?.bottomButton?.clickAction?.let {
            processActionData(it, null)
        }
    }

    override fun onImageTextType15V2RightActionClick(item: V2ImageTextSnippetDataType15?) {
        (item?.button)?.let {
            // The tap is tracked for any non-null button before its action is dispatched.
            UiKitTracker.tracker.trackEvent(
                it,
                "tap"
            )
        }
        (item?.button?.clickAction?.takeIf { item?.button != null }?.actionType)?.let {
            // Recognised action types always return, even when actionData is not of the expected
            // type. Other types fall through to the generic handling below.
            when (it) {
                "show_generic_popup_item" -> {
                    (item?.button?.clickAction?.actionData as? PopupObject)?.let {
                        postCartDialog(
                            CartDialogData(
                                it.title,
                                it.msg,
                                null,
                                it.btnLabel,
                                it.cancelBtnLabel,
                                true,
                                if (it.type.equals("CHANGE_PAYMENT", true)) NextActionType.CHANGE_PAYMENT else NextActionType.NONE
                            )
                        )
                    }
                    return
                }
                "update_snippet_state_status" -> {
                    (item?.button?.clickAction?.actionData as? SnippetStateStatusData)?.let {
                        cartRepo.handleRequestWithSuccessAction(it)
                        this.processActionData(it.successAction)
                    }
                    return
                }
                "zcredit_action" -> {
                    (item
                        ?.button
                        ?.clickAction
                        ?.actionData as? ZCreditActionData)?.takeIf {
                        it.isAppliedCredit != null
                    }?.run {
                        // takeIf has already checked isAppliedCredit for null, so the elvis return
                        // exits the whole method only in theory.
                        cartRepo.applyZCredit(isAppliedCredit ?: return)
                    }
                    return
                }
            }
        }
        // The flag is set before either action is dispatched, so handlers reached from
        // processActionData can read it.
        cartRepo.rightActionClicked = true
        // The item's own clickAction takes precedence, and the return stops the button's action
        // from also running. The button's action is used only when the item has none.
        item?.takeIf { it.clickAction != null }?.clickAction?.let {
            this.processActionData(it)
            return
        }?: run {
            item?.takeIf { it.button != null }?.button?.clickAction?.also {
                this.processActionData(it)
            }
        }
    }

}
