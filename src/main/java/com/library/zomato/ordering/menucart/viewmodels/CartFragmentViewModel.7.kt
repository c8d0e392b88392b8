package com.library.zomato.ordering.menucart.viewmodels

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.PromoCodeData
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.data.kyc.OpenKycFlowActionData
import com.library.zomato.ordering.feed.model.action.PaymentRetryIntentBuilder
import com.library.zomato.ordering.instructions.tracker.InstructionsTracker
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.LocationTrackingHelper
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.useraddress.PredictedAddressClickActionData
import com.library.zomato.ordering.menucart.CartDialogHolder
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.OrderStates
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogV2Data
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.tracking.CancelTapTrackHelper
import com.library.zomato.ordering.utils.LocationAnalytics
import com.library.zomato.ordering.utils.setGiftingData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.InstructionBottomSheetType
import com.zomato.crystal.data.InstructionsDataSource
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonSnippet
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.common.PaymentKitState
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest

/**
 * Turns cart button actions into repository calls and LiveData events for the fragment. Events
 * wrapped in ConsumableEvent are meant to be handled once by the observer.
 */
class CartFragmentViewModel : ViewModel, GoldCartHelper, TextButtonSnippet.TextButtonClickListener, ImageTextClickListener {

    companion object

    var paymentSDKClient: PaymentKitHelper
    val sharedModel: CartSharedModel
    val cartRepo: CartRepoImpl
    val emptyEvent = EventLiveData<Void?>()
    val cartHeaderLiveData = MutableLiveData<CartHeaderData?>()
    val cartLocationLiveData = MutableLiveData<CartLocationData?>()
    val nextActionLiveData = MutableLiveData<CartNextActionData?>()
    val locationSearchLiveData = MutableLiveData<ConsumableEvent<LocationSearchActivityStarterConfig?>?>()
    val cartItemLiveData = MutableLiveData<ConsumableEvent<CartOrderItemData?>?>()
    val cartContentsEvent = MutableLiveData<ConsumableEvent<Triple<ArrayList<CartOrderItemData?>?, CartSpecialInstructionsData?, CartBillItemData?>?>?>()
    val uriEvent = MutableLiveData<ConsumableEvent<Uri?>?>()
    val voidEvent2 = EventLiveData<Void?>()
    val goldActionEvent = MutableLiveData<ConsumableEvent<GoldActionWithTrackingData?>?>()
    val cartActionEvent = MutableLiveData<ConsumableEvent<CartDialogHolder?>?>()
    val cancelDialogEvent = MutableLiveData<ConsumableEvent<CancelDialogV2Data?>?>()
    val goldElementLiveData = MutableLiveData<GoldElementData?>()
    val tooltipEvent = EventLiveData<TooltipActionData>()

    val cartDataCurator: CartDataCurator
    val cartTitleLiveData: androidx.lifecycle.MutableLiveData<*>
    val stringEvent: androidx.lifecycle.MutableLiveData<ConsumableEvent<String>>
    val cartDismissEvent = EventLiveData<Void?>()
    val cartFragmentHelper: CartFragmentHelper

    class CartViewModelFactory(val cartMode: CartMode, val paymentSDKClient: PaymentKitHelper, val sharedModel: CartSharedModel) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Always returns a CartFragmentViewModel, whatever modelClass is asked for, so request
         * only this class through the factory.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
    }

    /**
     * Performs the action first, then logs the checkout tap when nextActionData is given. The
     * interstitial checks in SHOW_CANCEL_AND_PLACE_ORDER and PLACE_ORDER return from the whole
     * method, so no tap is logged when they fire.
     */
    fun handleNextAction(nextActionType: NextActionType, nextActionData: NewCartButton.CartButtonData?) {
        when (nextActionType) {
            NextActionType.OPEN_LOGIN -> nextActionLiveData.postValue(CartNextActionData(nextActionType, null))
            NextActionType.OPEN_NEW_USER_FLOW -> nextActionLiveData.postValue(CartNextActionData(NextActionType.OPEN_NEW_USER_FLOW, getPhoneVerificationArgs(cartRepo)))
            // Action that apply to cart-level address
            NextActionType.ADD_PHONE -> onPhoneNumberTapped()
            NextActionType.CHANGE_PHONE -> openChangePhone()
            NextActionType.ADD_ADDRESS -> openLocationSearch()
            NextActionType.SELECT_ADDRESS -> locationSearchLiveData.postValue(ConsumableEvent(getLocationSearchConfig(cartRepo, LocationSearchSource.ORDER_CART_CHECKOUT)))
            NextActionType.CHANGE_ADDRESS -> locationSearchLiveData.postValue(ConsumableEvent(getLocationSearchConfig(cartRepo, LocationSearchSource.ORDER_CART)))
            NextActionType.UPDATE_ADDRESS -> {
                cartRepo.cartDataLiveData.value?.checkoutButtonData?.rightButtonData?.clickAction?.actionData?.let {
                    val predictedAddressClickActionData = it as? PredictedAddressClickActionData
                    // Only PredictedAddressClickActionData is handled. Any other action data posts
                    // nothing.
                    predictedAddressClickActionData?: return@let

                    // A missing id or coordinate becomes 0 or 0.0 in the address passed to the
                    // search screen.
                    val address = UserAddress(predictedAddressClickActionData.addressId?.toInt() ?: 0,
                        predictedAddressClickActionData.lat?.toDouble() ?: 0.0,
                        predictedAddressClickActionData.lng?.toDouble() ?: 0.0, 1)

                    locationSearchLiveData.setValue(ConsumableEvent(
                        LocationSearchActivityStarterConfig(address, cartRepo.resId, LocationSearchSource.ORDER_CART, doPinCorrection = true)
                    ))
                }
            }
            NextActionType.ADD_PIN -> {
                val userAddress = cartRepo.selectedLocation.userAddress
                // Without a selected address, ADD_PIN posts nothing.
                if (userAddress != null){
                    val locationSearchActivityStarterConfig = LocationSearchActivityStarterConfig(
                        userAddress, cartRepo.resId, LocationSearchSource.ORDER_CART, null)
                    // The map's start point is replaced with LocationKit's current coordinates
                    // instead of the saved address position.
                    if (locationSearchActivityStarterConfig.mapConfig?.zomatoLocation != null) {
                        locationSearchActivityStarterConfig.mapConfig!!.zomatoLocation!!.entityLatitude = LocationKit.getLatitude()
                        locationSearchActivityStarterConfig.mapConfig!!.zomatoLocation!!.entityLongitude = LocationKit.getLongitude()
                    }
                    locationSearchLiveData.postValue(ConsumableEvent(locationSearchActivityStarterConfig))
                }
            }
            // Payment action
            NextActionType.CHANGE_PAYMENT -> openPaymentOptions(900)
            NextActionType.CHANGE_PAYMENT_FOR_OFSE -> openPaymentOptions(901)
            NextActionType.CHANGE_PAYMENT_AFTER_INSTRUCTION_ADDED -> {
                InstructionsTracker.trackInstructionAction(cartRepo.resId.toString(), InstructionsDataSource.CART.value, "ChangeMethod")
                openPaymentOptions(901)
            }
            NextActionType.CONTINUE_WITH_COD_FOR_INSTRUCTION -> {
                InstructionsTracker.trackInstructionAction(cartRepo.resId.toString(), InstructionsDataSource.CART.value, "ContinueWithCOD")
                // Continuing with COD is forwarded as an ADD_INSTRUCTION action carrying the
                // instruction sheet arguments.
                nextActionLiveData.postValue(CartNextActionData(NextActionType.ADD_INSTRUCTION, getInstructionsBundle(
                    InstructionsDataWrapper(
                        ResourceHelper.getString(R.string.title_add_instructions),
                        InstructionBottomSheetType.DELIVERY_INSTRUCTION_BOTTOM_SHEET,
                        null,
                        CONTINUE_WITH_COD = true,
                        source = InstructionsDataSource.CART,
                        resId = cartRepo.resId
                    ))))
            }
            NextActionType.REMOVE_INSTRUCTION_DATA ->{
                InstructionsTracker.trackInstructionAction(cartRepo.resId.toString(), InstructionsDataSource.CART.value, "ContinueWithCOD")
                // Both instruction fields are cleared before clearTipAndCheckout, so it runs
                // without any instruction data.
                cartRepo.deliveryInstructionData = null
                cartRepo.deliveryInstructionV2Data = null
                clearTipAndCheckout(null, false)
            }
            NextActionType.REMOVE_GIFT -> {
                // The cart is recalculated after clearing the gift so the bill no longer includes
                // it.
                setGiftingData(null)
                cartRepo.calculateCart()
            }
            NextActionType.ADD_PAYMENT ->
                openPaymentOptions(900)
            NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> {
                if (handleInterstitial()) {
                    return
                }

                // return@cancelAndPlaceOrder leaves only this block, not handleNextAction, so the
                // checkout tap is still logged afterwards.
                run cancelAndPlaceOrder@{
                    if (cartRepo.paymentDataProvider.showCancelPopup) {
                        val cartData = cartRepo.cartDataLiveData
                        val orderPlacePopupData = cartData.value?.orderPlacePopupData
                        if (orderPlacePopupData != null) {
                            // A missing calculate result counts as 0, so the V2 dialog needs a
                            // positive cancel time. It also needs the popup's payment method to
                            // match the selected one. Otherwise the older dialog below is used.
                            val cancelOrderTime = cartRepo.calculateCartLiveData.value?.data?.let { calculateCart: CalculateCart? -> calculateCart?.cancelOrderTime ?: 0 } ?: 0
                            if (cancelOrderTime > 0) {
                                val popupDataPaymentMethodType = cartData.value?.orderPlacePopupData?.paymentMethodType
                                val popupDataPaymentMethodId = cartData.value?.orderPlacePopupData?.paymentMethodId
                                if (isPaymentMethodSelected(popupDataPaymentMethodType, popupDataPaymentMethodId)) {
                                    val cancelDialogV2Data = CancelDialogV2Data()
                                    cancelDialogV2Data.popupData = cartData.value?.orderPlacePopupData
                                    cancelDialogV2Data.source = "cart"
                                    cancelDialogV2Data.cancelTapTrackHelper = object : CancelTapTrackHelper {
                                        override fun onCancel() {
                                            trackCartConfirmationViewCancelled("cart")
                                        }
                                    }
                                    // setValue delivers at once and must run on the main thread.
                                    // The postValue calls elsewhere deliver later.
                                    cancelDialogEvent.setValue(ConsumableEvent(cancelDialogV2Data))
                                    return@cancelAndPlaceOrder
                                }
                            }
                        }
                    }

                    val popupDataPaymentMethodType = cartRepo.cartDataLiveData.value?.orderPlacePopupData?.paymentMethodType
                    val popupDataPaymentMethodId = cartRepo.cartDataLiveData.value?.orderPlacePopupData?.paymentMethodId

                    // A mismatch is only logged. The dialog is still shown.
                    if (!isPaymentMethodSelected(popupDataPaymentMethodType, popupDataPaymentMethodId)) {
                        kotlin.jvm.internal.t.g_3.n(
                            "MakeOrderPaymentMethodMisMatch",
                            cartRepo.paymentDataProvider?.selectedPaymentType.orEmpty(),
                            cartRepo.paymentDataProvider?.paymentMethodId.orEmpty(),
                            cartRepo.cartDataLiveData.value?.orderPlacePopupData?.paymentMethodType.orEmpty(),
                            cartRepo.cartDataLiveData.value?.orderPlacePopupData?.paymentMethodId.orEmpty())
                    }

                    // Here only a null cancel time skips the dialog. A cancel time of 0 still
                    // shows it, unlike the V2 path.
                    val cancelOrderTime = cartRepo.calculateCartLiveData.value?.data?.let { calculateCart: CalculateCart? -> calculateCart?.cancelOrderTime } ?: return@cancelAndPlaceOrder
                    val offers = cartRepo.cartDataLiveData.value
                    val promoCodeData = PromoCodeData().apply {
                        title = TextData(cartRepo.cartVoucherDataProvider?.appliedVoucher?.title)
                        subtitle = TextData(cartRepo.cartVoucherDataProvider?.appliedVoucher?.subTitle)
                        code = ListUtils.getNonNullString(cartRepo.cartVoucherDataProvider.voucherCode)
                        // Takes the state of the first offer item that has one, casting every
                        // inspected item to V2ImageTextSnippetDataType15. Falls back to the
                        // promoV2Data state when no item has one.
                        state = (cartRepo.calculateCartLiveData.value?.data as? CalculateCart?)?.offerData?.items?.firstOrNull {
                            (it as V2ImageTextSnippetDataType15).state != null
                        }?.let {
                            (it as V2ImageTextSnippetDataType15).state
                        } ?: (cartRepo.calculateCartLiveData.value?.data as? CalculateCart?)?.promoV2Data?.state
                    }
                    // CartDialogHolder is a single shared object, so every field must be set
                    // before the event below is posted. The observer reads them from the holder,
                    // not from the event.
                    CartDialogHolder.cancelDialogData = CancelDialogData(cancelOrderTime,
                        ResourceHelper.getString(R.string.place_order),
                        offers?.address,
                        cartRepo.paymentDataProvider.paymentInstrument,
                        cartRepo.paymentDataProvider.paymentInstrument?.displayText,
                        promoCodeData,
                        "showpromo",
                        cartRepo.isGoldApplied,
                        (cartRepo.cartDataLiveData.value?.goldData?.goldUiConfig?.cancelDialogGoldText)?.text)
                    CartDialogHolder.source = "cart"
                    CartDialogHolder.cancelTapTrackHelper = object : CancelTapTrackHelper {
                        override fun onCancel() {
                            trackCartConfirmationViewCancelled("cart")
                        }
                    }
                    cartActionEvent.setValue(ConsumableEvent(CartDialogHolder))
                    // The impression is logged only on this older dialog path, not when the V2
                    // dialog is shown.
                    trackCartConfirmationViewImpression("cart")
                }
            }
            NextActionType.PLACE_ORDER -> {
                if (handleInterstitial()) {
                    return
                }
                cartRepo.placeOrder(false, OrderStates.PAYMENT_ELIGIBILITY)
                trackCartInfo()
            }
            // Unlike PLACE_ORDER, a retry does not go through handleInterstitial.
            NextActionType.RETRY_PLACE_ORDER -> {
                cartRepo.placeOrder(false, OrderStates.PAYMENT_ELIGIBILITY)
                // analytics
                kotlin.jvm.internal.t.g_3.n(
                    "O2PaymentFailedPageRetryTapped",
                    cartRepo.resId.toString(),
                    cartRepo.paymentDataProvider.selectedPaymentName,
                    cartRepo.cartSource,
                    "",
                    ("${cartRepo.selectedLocation.userAddress?.latitude ?: 0.0},${cartRepo.selectedLocation.userAddress?.longitude ?: 0.0}"),
                    abFlag = getAB(cartRepo))
                trackCartInfo()
            }
            // Action that apply to tip section
            NextActionType.RESET_TIP -> {
                cartRepo.resetTip()
            }
            // Action that fall in the click of place order flow
            NextActionType.MAKE_FORCED_ORDER -> {
                // A forced order starts at MAKE_ORDER with the force flag set. Every other
                // place-order path starts at PAYMENT_ELIGIBILITY.
                cartRepo.placeOrder(true, OrderStates.MAKE_ORDER)
            }
            NextActionType.REVERT_GOLD_UNLOCK_AND_SHOW_PROMO -> {
                // REVERT_GOLD_UNLOCK_AND_SHOW_PROMO, REVERT_GOLD_UNLOCK and UNLOCK_GOLD pick the
                // state type the same way, depending on whether snackbar data exists. Keep the
                // three in step.
                val goldStateType = if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData == null) 2 else 9
                executeGoldAction(7) { onGoldActionPerformed(goldStateType) }
                // Promos open right after the gold action is started, without waiting for its
                // callback.
                openPromos()
            }
            NextActionType.REVERT_GOLD_UNLOCK -> {
                val goldStateType = if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData == null) 2 else 9
                executeGoldAction(7) { onGoldActionPerformed(goldStateType) }
            }
            NextActionType.TYPE_OPEN_SUGGESTED_PAYMENT_OPTIONS_BOTTOMSHEET -> {
                val openPendingPaymentsBottomSheet = {
                    if (cartRepo.paymentDataProvider.paymentsData != null && cartRepo.paymentDataProvider.paymentInstrument != null) {
                        val paymentsData = cartRepo.paymentDataProvider.paymentsData!!
                        val paymentInstrument = cartRepo.paymentDataProvider.paymentInstrument!!
                        val paymentKitHelper = cartRepo.paymentSDKClient
                        val businessActivityContext = paymentKitHelper.context
                        val request = RetryPaymentMethodRequest(paymentInstrument, CartRepoImpl.getRetryPaymentData(paymentsData), null)
                        paymentKitHelper.ensureInitialized()
                        // If no activity can be obtained from the payment kit context, this throws
                        // and the tap ends in a crash.
                        val activity = kotlinx.coroutines.flow.e.k(businessActivityContext)
                            ?: throw RuntimeException("[CRASH] Activity context not provided")
                        val intent = PaymentRetryIntentBuilder.createIntent(activity, request, "suggested_payments_options")
                        cartRepo.startActivityForResultLiveData.postValue(Pair(intent, 907))
                    }
                }

                // The suggested payments bottom sheet is shown a limited number of times, with a minimum gap between two showings
                var doOpenPendingPaymentsBottomSheet = false
                // The suggested payments sheet opens only when both limits are configured, the
                // show count is below the max, and more than the interval has passed since the
                // last showing. Otherwise the order is placed directly. Example: max 3, interval
                // 60 s, shown twice, last shown 45 s ago: 45000 > 60000 is false, so the order is
                // placed. At 90 s it opens and the count becomes 3, so later taps place the order.
                if (PaymentKitState.lowSrtConfig?.maxBottomSheetCount != null && PaymentKitState.lowSrtConfig?.minBottomSheetShownInterval != null) {
                    if (PaymentKitState.bottomSheetShownCount < PaymentKitState.lowSrtConfig?.maxBottomSheetCount!!) {
                        val timeSinceLastShown = System.currentTimeMillis() - PaymentKitState.lastBottomSheetShownTime
                        if (timeSinceLastShown > TimeUnit.SECONDS.toMillis(PaymentKitState.lowSrtConfig?.minBottomSheetShownInterval!!)) {
                            doOpenPendingPaymentsBottomSheet = true
                        }
                    }
                }
                if (doOpenPendingPaymentsBottomSheet){
                    openPendingPaymentsBottomSheet()
                    // Count and time are updated whenever the gate passes, even if the lambda
                    // posts nothing because paymentsData or paymentInstrument is null.
                    PaymentKitState.bottomSheetShownCount++
                    PaymentKitState.lastBottomSheetShownTime = System.currentTimeMillis()
                }
                else
                    handleNextAction(NextActionType.PLACE_ORDER, null)
            }
            NextActionType.UNLOCK_GOLD -> {
                val goldStateType = if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData == null) 2 else 9
                executeGoldAction(7) { onGoldActionPerformed(goldStateType) }
            }
            NextActionType.CALCULATE_CART -> {
                cartRepo.calculateCart()
            }
            // Passing null removes the applied promo.
            NextActionType.REMOVE_PROMO-> cartRepo.updatePromo(null)
            NextActionType.REMOVE_CONTACT -> {
                cartRepo.contactDetails = null
                cartRepo.calculateCart()
            }
            NextActionType.KYC_VERIFICATION_FLOW -> {
                // KYC opens only when the right button's action data is OpenKycFlowActionData.
                // Otherwise nothing happens.
                val data = cartRepo.cartDataLiveData.value?.checkoutButtonData?.rightButtonData?.clickAction?.actionData as? OpenKycFlowActionData
                if (data != null) {
                    nextActionLiveData.postValue(CartNextActionData(NextActionType.KYC_VERIFICATION_FLOW, getKycBundle(data)))
                }
            }
            NextActionType.CLOSE_CART -> {
                // The dismiss event carries no payload, so null is sent.
                cartDismissEvent.setValue(null)
            }

            NextActionType.REMOVE_GOLD_MEMBERSHIP -> {
                updateGoldPlan(null)
            }
            else -> {
            }
        }

        // Tracking uses the type inside nextActionData, which can differ from the nextActionType
        // handled above. Unmapped types are logged by enum name, for example "RESET_TIP".
        nextActionData?.let {
            var goldNextAction: String? = ListUtils.getNonNullString(nextActionData.nextActionType.name)
            when (nextActionData.nextActionType) {
                NextActionType.ADD_PHONE_AND_ADDRESS -> goldNextAction = "add-phone-and-address"
                NextActionType.ADD_PHONE -> goldNextAction = "add-phone"
                NextActionType.CHANGE_PHONE -> goldNextAction = "change-phone"
                NextActionType.ADD_ADDRESS -> goldNextAction = "add-address"
                NextActionType.SELECT_ADDRESS -> goldNextAction = "select-address"
                NextActionType.CHANGE_ADDRESS -> goldNextAction = "change-address"
                NextActionType.UPDATE_ADDRESS -> goldNextAction = "update-address"
                NextActionType.ADD_PIN -> goldNextAction = "add-pin-on-address"
                NextActionType.PLACE_ORDER -> goldNextAction = "place-order"
                NextActionType.ADD_PAYMENT -> goldNextAction = "add-payment-method"
                NextActionType.CHANGE_PAYMENT -> goldNextAction = "change-payment-method"
                NextActionType.OPEN_LOGIN -> goldNextAction = "link-payment-method"
                else -> {
                }
            }

            // The extra location event is sent only for UPDATE_ADDRESS taps, in addition to the
            // checkout tap below.
            if (nextActionData.nextActionType == NextActionType.UPDATE_ADDRESS){
                val trackingBuilder = LocationAnalytics.getBaseTrackingBuilder()
                trackingBuilder.eventName = "CartUpdateLocationButtonClicked"
                trackingBuilder.setVar(12, 1.toString())
                trackingBuilder.setVar(13, LocationTrackingHelper.getTrackingId())
                Jumbo.pushEvent(trackingBuilder.build())
            }

            kotlin.jvm.internal.t.g_3.n(
                "O2CartCheckoutButtonTapped",
                cartRepo.resId.toString(),
                goldNextAction,
                cartRepo.cartSource,
                cartRepo.paymentDataProvider.selectedPaymentName,
                cartRepo.cartHelper.utility.billSummaryJson,
                abFlag = getAB(cartRepo))
        }
    }
}
