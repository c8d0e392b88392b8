/*
 * Holds the cart page's screen state and turns user taps, server-driven actions and repository
 * results into LiveData the cart fragment observes. A CartRepoImpl built at construction owns the
 * cart data, network calls and payment state. This view model reads and calls it, and follows its
 * LiveData through aliases, MediatorLiveData sources and observers that init registers and
 * onCleared removes. Taps go through processActionData, which branches on the class of an action's
 * payload, and handleNextAction, which branches on a NextActionType; postCheckoutButtonData picks
 * that type for the checkout button from the latest cart response. Most results are posted as
 * ConsumableEvent or EventLiveData values, so each dialog or page opens once. Many paths also send
 * tracking events built from the repository's current totals, payment method and voucher.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.ActionSheetObserver
import com.application.zomato.feedingindia.cartPage.view.ObserverDispatcher
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.application.zomato.genericHeaderFragmentComponents.LiveDataResourceObserver
import com.application.zomato.tabbed.home.HomeLiveDataObserver
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.daldelia.quickdelivery.common.helpers.LiveDataDispatcher
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver
import com.library.zomato.ordering.crystal.tips.TipsCartObserver
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.data.GenericDialogData
import com.library.zomato.ordering.data.GenericPopupData
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.CartDialogHolder
import com.library.zomato.ordering.menucart.CartCallback
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.paymentSDKClient
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogV2Data
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaymentMethodNotApplicableDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.rv.viewholders.CallbackDispatcher
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.library.zomato.ordering.utils.CanonicalNameKey
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.common.ObserverWrapper
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRendererContract
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextClickListener
import com.zomato.ui.lib.organisms.snippets.textbutton.listeners.TextButtonClickListener
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.upibind.sushi.data.ChatEventTracker
import android.os.Bundle
import com.library.zomato.ordering.common.OrderCommonUtils
import com.library.zomato.ordering.data.CartBillSummaryV2Data
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZCreditActionData
import com.library.zomato.ordering.data.kyc.OpenKycFlowActionData
import com.library.zomato.ordering.data.pro.ProOrderBuyProResult
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.models.MakeOrderActionData
import com.library.zomato.ordering.menucart.models.RemoveCartItemsActionData
import com.library.zomato.ordering.menucart.repo.OrderStates
import com.library.zomato.ordering.newpromos.view.model.OpenPromoPageData
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.ActionDispatcher
import com.library.zomato.ordering.utils.DialogEventKey
import com.zomato.commons.events.CommonsEvent
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.radiobutton.type3.RadioButton3Data
import com.zomato.ui.lib.data.action.AddRemoveBillItem
import com.zomato.ui.lib.data.action.AddRemoveDonationData
import com.zomato.ui.lib.data.action.ApplyPromoCodeActionData
import com.zomato.ui.lib.data.action.OtofToggleData
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.ui.lib.data.action.RefreshSnippetData
import com.zomato.ui.lib.data.action.SnippetStateStatusData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import kotlin.jvm.internal.t
import android.text.TextUtils
import com.library.zomato.commonskit.commons.CleverTapTracker
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.cart.ActionMappingData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.utils.AnalyticsTracker
import com.zomato.commons.helpers.getNonNullString
import com.zomato.ui.lib.data.checkbox.CheckboxGroupInitModel
import com.zomato.ui.lib.data.checkbox.CheckboxInitModel
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.location.SessionIdStore
import com.library.zomato.ordering.utils.LocationAnalytics
import com.zomato.ui.atomiclib.data.text.ZColorData
import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData
import payments.zomato.paymentkit.basePaymentHelper.PaymentMethodData
import android.content.Context
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonSnippet
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.ResultType
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.location.useraddress.PredictedAddressClickActionData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.zomato.library.paymentskit.PaymentSDKClient
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextSnippetType15Interaction
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.menucart.models.OrderItemTrackData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.CartUtils
import com.zomato.crystal.data.CrystalDataUtils
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonSnippetView
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.menucart.curator.CartItemCurator
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartUtils
import com.library.zomato.ordering.utils.CartPriceUtils
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.repo.OrderCustomErrorCodes
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ScreenFailureLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import java.text.DecimalFormat
import kotlin.Pair
import kotlin.Triple
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.button.ButtonData
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.ordering.data.PromoCodeData
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.feed.model.action.PaymentRetryIntentBuilder
import com.library.zomato.ordering.instructions.tracker.InstructionsTracker
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.LocationTrackingHelper
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.library.zomato.ordering.menucart.tracking.CancelTapTrackHelper
import com.library.zomato.ordering.utils.setGiftingData
import com.zomato.crystal.data.InstructionBottomSheetType
import com.zomato.crystal.data.InstructionsDataSource
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import java.util.concurrent.TimeUnit
import payments.zomato.paymentkit.common.PaymentKitState
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest
import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.models.PromoActivityIntentModel
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity
import com.library.zomato.ordering.utils.PeriodicTaskRunner
import com.zomato.crystal.data.ApiConfig
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.mutation.UniversalAdapterMutationRule

/**
 * The CartMode is handed to the repository. The payment helper is what payment pages are opened
 * through, and the shared model supplies the init model read below. The three interfaces let gold,
 * text-button and image-text snippets call back into this view model directly instead of going
 * through processActionData.
 */
class CartFragmentViewModel(cartMode: CartMode, var paymentSDKClient: PaymentKitHelper, val sharedModel: CartSharedModel) : ViewModel(), GoldCartHelper, TextButtonClickListener, ImageTextClickListener {

    /**
     * Builds the view model through ViewModelProvider. create returns a CartFragmentViewModel
     * whatever class is asked for, so the unchecked cast only holds when the caller asks for this
     * class.
     */
    class CartViewModelFactory(val cartMode: CartMode, val paymentSDKClient: PaymentKitHelper, val sharedModel: CartSharedModel) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
          return CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
        }
    
}

    companion object {
        @JvmField
        val DEFAULT_REQUEST_CODE: Int = 0

        @JvmStatic
        fun isPickupMode(repo: CartRepoImpl): Boolean {
          return repo.isPickupFlow()
        }

        /** The A/B variant the cart is shown in (its server-configured layout), sent with checkout taps. */
        @JvmStatic
        fun getAB(repo: CartRepoImpl): String = repo.initModel.cartConfigMode.name

        @JvmStatic
        fun createOkDialogData(message: String?, type: NextActionType?): CartDialogData {
          return CartDialogData("", message, "", ResourceHelper.getString(R.string.ok), "", false, type)
        }

        @JvmStatic
        fun toCartDialogData(data: AlertActionData): CartDialogData {
          return CartDialogData(title = data.title, message = data.message, image = data.image, okayButtonText = ListUtils.getNonNullString(data.postivedialogActionItem?.text), cancelButtonText = ListUtils.getNonNullString(data.negativedialogActionItem?.text), isCancellable = data.cancellable, okayClickCallBack = parseNextActionType(data.postivedialogActionItem?.type), cancelClickCallBack = parseNextActionType(data.negativedialogActionItem?.type), okayActionItemData = data.postivedialogActionItem?.clickActionItemData, cancelActionItemData = data.negativedialogActionItem?.clickActionItemData)
        }
    

        @JvmStatic
        fun getPhoneVerificationArgs(cartRepoImpl: CartRepoImpl): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("PhoneVerificationFragment", true)
            bundle.putInt("res_id", cartRepoImpl.resId)
            bundle.putBoolean("display_phone_no", true)
            bundle.putString("source", "order_cart_page")
            if (!TextUtils.isEmpty(cartRepoImpl.user?.phoneCountryCode)) {
                bundle.putInt("country_isd_code", Integer.parseInt(cartRepoImpl.user?.phoneCountryCode ?: ""))
            } else {
                bundle.putInt("country_isd_code", cartRepoImpl.restaurant?.countryISDCode ?: 0)
            }
            bundle.putBoolean("is_phone_verified", cartRepoImpl.user?.isPhoneVerified ?: false)
            bundle.putString("phone", cartRepoImpl.user?.phone)
            bundle.putString("delivery_alias", cartRepoImpl.userName)
            // Only a positive user country id is used; 0 or a missing user falls back to the
            // restaurant's country id, itself 0 without a restaurant.
            if ((cartRepoImpl.user?.phoneCountryId ?: 0) > 0) {
                bundle.putInt("country_id", cartRepoImpl.user?.phoneCountryId ?: 0)
            } else {
                bundle.putInt("country_id", cartRepoImpl.restaurant?.countryID ?: 0)
            }
            bundle.putBoolean("ivr_verification_flag", cartRepoImpl.ivrVerificationFlag)

            return bundle
        }

        @JvmStatic
        fun parseNextActionType(nextActionType: String?) : NextActionType {

            return if(nextActionType == null){
                NextActionType.NONE
            } else {
                when (nextActionType) {
                    "UNLOCK_GOLD" -> NextActionType.UNLOCK_GOLD
                    "REVERT_GOLD_UNLOCK" -> NextActionType.REVERT_GOLD_UNLOCK
                    "REMOVE_GOLD_MEMBERSHIP" -> NextActionType.REMOVE_GOLD_MEMBERSHIP
                    "REMOVE_INSTRUCTION_DATA" -> NextActionType.REMOVE_INSTRUCTION_DATA
                    "CHANGE_PAYMENT_METHOD" -> NextActionType.CHANGE_PAYMENT_AFTER_INSTRUCTION_ADDED
                    "REMOVE_CONTACT" -> NextActionType.REMOVE_CONTACT
                    "CHANGE_PAYMENT" -> NextActionType.CHANGE_PAYMENT
                    "remove_gift" -> NextActionType.REMOVE_GIFT
                    "CONTINUE_WITH_COD_FOR_INSTRUCTION" -> NextActionType.CONTINUE_WITH_COD_FOR_INSTRUCTION
                    "OPEN_MENU" -> NextActionType.CLOSE_CART
                    "change_payment_method_ofse" -> NextActionType.CHANGE_PAYMENT_FOR_OFSE
                    else -> NextActionType.NONE
                }
            }
        }

        @JvmStatic
        fun getSnackBarMovCheckoutData(cartRepoImpl: CartRepoImpl): NewCartButton.CartButtonData.SnackBarMovCheckoutData? {
            val dynamicMov = cartRepoImpl.dynamicMinimumOrderValue
            val includedCharges = dynamicMov?.includedCharges
            val total = if (dynamicMov != null && includedCharges != null) {
                cartRepoImpl.getSubtotalAfterMovInclusions(includedCharges)
            } else {
                cartRepoImpl.subtotalWithoutBxgyGoldAndFreeDishForSalt
            }
            // An exact 0.0 total returns null before any check, so an empty cart shows no strip;
            // the total <= 0.0 branch below is then reached only by a negative total.
            if (total == 0.0) return null

            cartRepoImpl.dynamicMinimumOrderValue?.apply {
                // A missing minimum counts as 0.0, so a positive total never falls below it and no
                // minimum-order strip is built.
                val minimumOrderValue: Double = minimumOrderAmount ?: 0.0

                when {
                    total <= 0.0 -> {
                        // Uses the server's snackbar state named "initial". The state's own colour
                        // wins over the snackbar's shared colour.
                        snackbar?.states?.find { it.state == "initial" }?.let {
                            it.initial?.let { snackbarItem ->
                                return NewCartButton.CartButtonData.SnackBarMovCheckoutData(
                                    ZTextData.create(13, snackbarItem.title),
                                    ZImageData.create(snackbarItem.image, placeholderColor = R.color.color_transparent),
                                    snackbarItem.color ?: snackbar?.color
                                )
                            }
                        }
                    }

                    // Below the minimum. With a minimum of 199.0 and a total of 150.0, the
                    // remaining 49.0 is formatted by MenuCartUIHelper and replaces the
                    // "${min_order_amount}" placeholder in the "item_added" state's title. The
                    // title is allowed two lines.
                    total < minimumOrderValue -> {
                        val movSnackbar = snackbar?.states
                            ?.find { it.state == "item_added" }
                            ?.itemAdded

                        val remainingAmount = minimumOrderValue - total
                        val remainingAmountStr = MenuCartUIHelper.formatAmount(remainingAmount)

                        val titleStr = movSnackbar?.title?.text ?: ""
                        val title = titleStr.replace("\${min_order_amount}", remainingAmountStr)
                        val titleData = ZTextData.create(13, movSnackbar?.title, title, maxLines = 2)

                        // A state without title text leaves the title empty, so nothing is
                        // returned here and the limit check below runs instead.
                        if (!TextUtils.isEmpty(title))
                            return NewCartButton.CartButtonData.SnackBarMovCheckoutData(
                                titleData,
                                ZImageData.create(movSnackbar?.image, placeholderColor = R.color.color_transparent),
                                movSnackbar?.color ?: snackbar?.color
                            )
                    }
                }
            }

            // Reached when the total meets the minimum or no minimum-order strip could be built. A
            // non-empty limit error from the repository becomes white text on a black strip with
            // no image. checkLimitsAndGetErrorMessage is called twice, once to test and once for
            // the text.
            if (!TextUtils.isEmpty(cartRepoImpl.checkLimitsAndGetErrorMessage())) {
                val titleData = ZTextData.create(
                    13,
                    text = cartRepoImpl.checkLimitsAndGetErrorMessage(),
                    textColorRes = R.color.sushi_white
                )
                return NewCartButton.CartButtonData.SnackBarMovCheckoutData(
                    titleData,
                    null,
                    ColorData("black", "500")
                )
            }

            return null
        }

        @JvmStatic
        fun hasVerifiedUser(cartRepoImpl: CartRepoImpl) =
            !TextUtils.isEmpty(cartRepoImpl.userName) && (cartRepoImpl.user?.isPhoneVerified ?: false)

        @JvmStatic
        fun isRestaurantDeliveryAvailable(cartRepoImpl: CartRepoImpl) =
            cartRepoImpl.selectedLocation.userAddress?.isRestaurantDelivers ?: false

        @JvmStatic
        fun hasSelectedAddress(cartRepoImpl: CartRepoImpl) =
            (cartRepoImpl.selectedLocation.userAddress?.id ?: 0) > 0

        @JvmStatic
        fun performNextAction(cartFragmentViewModel: CartFragmentViewModel, nextActionType: NextActionType) =
            cartFragmentViewModel.handleNextAction(nextActionType, null)

        @JvmStatic
        fun performActionItem(cartFragmentViewModel: CartFragmentViewModel, actionItemData: ActionItemData) =
            cartFragmentViewModel.processActionData(actionItemData, null)

        @JvmStatic
        fun getNextActionType(data: ActionItemData?) =
            when {
                data?.actionData != null -> {
                    when (data.actionData) {
                        is PredictedAddressClickActionData -> NextActionType.UPDATE_ADDRESS
                        is OpenKycFlowActionData -> NextActionType.KYC_VERIFICATION_FLOW
                        is AuthActionData -> NextActionType.OPEN_LOGIN
                        is VerifyPrimaryNumberActionData -> NextActionType.ADD_PHONE
                        else -> NextActionType.NONE
                    }
                }
                data != null -> {
                    when (data.actionType) {
                        "next_page_data_select_payment_method" -> NextActionType.CHANGE_PAYMENT
                        "open_suggested_payment_options_bottomsheet" -> NextActionType.TYPE_OPEN_SUGGESTED_PAYMENT_OPTIONS_BOTTOMSHEET
                        "place_order" -> NextActionType.PLACE_ORDER
                        else -> NextActionType.NONE
                    }
                }
                else -> NextActionType.NONE

            }

        @JvmStatic
        fun getKycBundle(action: OpenKycFlowActionData): Bundle? {
            if (action.kycVerificationType != null) {
                return Bundle().apply {
                    putString("kyc_type", action.kycVerificationType)
                    putString("post_back_params", action.postBodyParams ?: "")
                }
            }
            return null
        }


        @JvmStatic
        fun trackCartConfirmationViewCancelled(cartFragmentViewModel: CartFragmentViewModel, sourceFlow: String?) {
            AnalyticsTracker.trackCartEvent(
                "CartConfirmationViewCancelled",
                cartFragmentViewModel.cartRepo.resId.toString(),
                cartFragmentViewModel.cartRepo.cartDataProvider.utility.getTotalAmount().toString(),
                cartFragmentViewModel.cartRepo.paymentDataProvider.selectedPaymentName,
                cartFragmentViewModel.cartRepo.cartVoucherDataProvider.selectedVoucher?.voucherCode ?: ListUtils.listToString(cartFragmentViewModel.cartRepo.cartVoucherDataProvider.voucherCodes),
                cartFragmentViewModel.cartRepo.serviceType,
                cartFragmentViewModel.cartRepo.isGoldApplied.toString(),
                sourceFlow
            )
        }
}

    /**
     * Created with a coroutine scope tied to this view model, so its jobs end with it; onCleared
     * also cancels the repository's jobs and scope context. Property initialisers run in textual
     * order, and many fields below alias or map this repository's LiveData, so it must stay
     * declared above them.
     */
    val cartRepo: CartRepoImpl = CartRepoImpl(cartMode, paymentSDKClient, sharedModel, CoroutineResultUtils.coroutineScopeOf(this))

    /** [paymentSDKClient] under the names the cart pages set it by; setting null keeps the current helper. */
    var paymentKitHelper: PaymentKitHelper?
        get() = paymentSDKClient
        set(value) {
            if (value != null) paymentSDKClient = value
        }
    /**
     * Goes through paymentKitHelper, so it keeps the same rule that setting null leaves the
     * current helper in place.
     */
    var paymentsKitHelper: PaymentKitHelper?
        get() = paymentKitHelper
        set(value) {
            paymentKitHelper = value
        }
    /**
     * Read once at construction; later changes to the shared init model's config mode are not seen
     * through this field.
     */
    val cartConfigMode: CartConfigMode? = sharedModel.initModel.cartConfigMode
    val booleanEvent: EventLiveData<Boolean> = EventLiveData()
    val emptyEvent: EventLiveData<Void> = EventLiveData()
    /**
     * False until postCheckoutButtonData first sends the location button impression, then true for
     * the rest of the view model's life. That impression therefore goes out once per view model.
     */
    var hasPendingPayment: Boolean = false
    val cartHeaderLiveData: MutableLiveData<CartHeaderData?> = MutableLiveData()
    /**
     * Set by addItem and onCartItemChanged when the user changes quantities; nothing here clears
     * it.
     */
    var cartEdited: Boolean = false
    var isCartDirty: Boolean = false
    /**
     * Written by updateCartHeader. A location entry from the repository goes here and headerData
     * gets null; the other header branches post null here instead.
     */
    val cartLocationLiveData: MutableLiveData<CartLocationData> = MutableLiveData()
    val headerData: MutableLiveData<CartHeaderData?> = MutableLiveData()
    val headerSnippetLiveData: MutableLiveData<HeaderSnippetDataType7?> = MutableLiveData()
    /**
     * One value per postCheckoutButtonData call. It carries the titles, the payment strip, the
     * message and minimum-order strip, and the next action chosen for a tap.
     */
    val cartButtonData: MutableLiveData<NewCartButton.CartButtonData> = MutableLiveData()
    /**
     * Navigation requests with their argument bundles. This is plain LiveData, not a
     * ConsumableEvent, so the latest value stays and is delivered again to a new observer.
     * cartDataCurator reads the last value's type through its provider.
     */
    val nextActionLiveData: MutableLiveData<CartNextActionData> = MutableLiveData()
    /**
     * The two location entries: locationInitLiveData for the new-user add-address flow and
     * locationSearchLiveData for the search page. openLocationSearch picks one by a shared
     * preference.
     */
    val locationSearchLiveData: MutableLiveData<ConsumableEvent<LocationSearchActivityStarterConfig?>> = MutableLiveData()
    val locationInitLiveData: MutableLiveData<ConsumableEvent<NewUserLocationInitConfig?>> = MutableLiveData()
    val billItemPopupEvent: MutableLiveData<ConsumableEvent<CartBillItemPopupData>> = MutableLiveData()
    /**
     * Set by setFreebieStepperEnabled with a rebuilt row for each freebie item. It uses setValue,
     * so that method must run on the main thread.
     */
    val cartItemLiveData: MutableLiveData<ConsumableEvent<CartOrderItemData>> = MutableLiveData()
    val unitEvent: MutableLiveData<ConsumableEvent<Void?>> = MutableLiveData()
    val cartContentsEvent: MutableLiveData<ConsumableEvent<Triple<List<CartOrderItemData>?, CartSpecialInstructionsData?, CartBillItemData?>?>> = MutableLiveData()
    /**
     * Echoes the saved instruction text from saveSpecialInstructions.
     */
    val specialInstructionsData: MutableLiveData<ConsumableEvent<String>> = MutableLiveData()
    val goldCardEvent: EventLiveData<GoldCardRVData?> = EventLiveData()
    /**
     * Directions URI to the pickup point, posted by onChangeLocationClicked in pickup mode.
     */
    val uriEvent: MutableLiveData<ConsumableEvent<Uri>> = MutableLiveData()
    /**
     * The same object as the repository's event, assigned by reference, so events the repository
     * sends reach observers of this field. voidEvent, cartDismissEvent and clearCartEvent below
     * are aliased the same way.
     */
    val voidEvent2: EventLiveData<Void> = cartRepo.voidEvent2
    /**
     * Make-order failure code 2: the restaurant id with the server's message.
     */
    val errorEvent: MutableLiveData<ConsumableEvent<Pair<Int, String>?>> = MutableLiveData()
    /**
     * First is true with the failure data when a make-order payment failed.
     * selectPaymentInstrument posts false with null whenever a new instrument is picked.
     */
    val paymentFailureEvent: MutableLiveData<ConsumableEvent<Pair<Boolean, CartPaymentFailureData?>>> = MutableLiveData()
    val refreshEvent: EventLiveData<Void> = EventLiveData()
    /**
     * Also exposed as goldActionLiveData, which is the same object, so the gold paths that set
     * either one reach the same observers.
     */
    val goldActionEvent: MutableLiveData<ConsumableEvent<GoldActionWithTrackingData>> = MutableLiveData()
    /**
     * Carries the CartDialogHolder object itself. Its fields are overwritten just before each
     * post, so an observer reads whatever the last fill left, not a snapshot.
     */
    val cartActionEvent: MutableLiveData<ConsumableEvent<CartDialogHolder>> = MutableLiveData()
    /**
     * The cancel-window dialog for the v2 flow, posted by handleNextAction when the popup's
     * payment method matches the selected one.
     */
    val cancelDialogEvent: MutableLiveData<ConsumableEvent<CancelDialogV2Data>> = MutableLiveData()
    val goldPlanBottomSheetEvent: MutableLiveData<ConsumableEvent<GoldPlanBottomSheetFragment.InitModel>> = MutableLiveData()
    val customPopupEvent: EventLiveData<CustomAlertPopupData?> = EventLiveData()
    /**
     * Bill summary items curated for a popup. The same object is read as updateCartCallBack.
     */
    val genericPopupLiveData: MutableLiveData<GenericPopupData?> = MutableLiveData()
    /**
     * Posted by selectPaymentInstrument when the last payment failure's method maps rule the
     * chosen method out.
     */
    val paymentMethodNotApplicableEvent: EventLiveData<CartPaymentMethodNotApplicableDialogData?> = EventLiveData()
    /**
     * Activities to start for a result, each with its request code. onChangePaymentMethod posts to
     * it directly, and the repository's intentLD feeds it through the source added in init.
     */
    val intentLiveData: MediatorLiveData<Pair<Intent, Int>> = MediatorLiveData()
    val goldElementLiveData: MutableLiveData<GoldElementData?> = MutableLiveData()
    /**
     * Same object as the repository's LiveData, so repository writes show here directly.
     */
    val actionItemLiveData: MutableLiveData<ActionItemData?> = cartRepo.actionItemLiveData
    /**
     * Fallback for actions this view model does not handle itself: payload types not matched in
     * processActionData and ApiCallActionData with other action types.
     */
    val actionItemLiveData2: MutableLiveData<ActionItemData?> = MutableLiveData()
    val genericDialogEvent: EventLiveData<GenericDialogData?> = EventLiveData()
    val genericBottomSheetEvent: EventLiveData<GenericBottomSheetData> = EventLiveData()
    val tooltipEvent: EventLiveData<TooltipActionData> = EventLiveData()
    
    val universalRvLiveData: MediatorLiveData<LiveData<List<UniversalRvData>>> = MediatorLiveData()
    val headerDataLiveData: MutableLiveData<CartHeaderData?> = MutableLiveData()
    val cartResHeaderLiveData: MutableLiveData<CartResHeader?> = MutableLiveData()
    val booleanLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val bottomStickyData: MutableLiveData<CartLocationData?> = MutableLiveData()
    val clearCartEvent: EventLiveData<Void> = cartRepo.clearCartEvent
    val duplicateAnimatorLiveData: MutableLiveData<DuplicateViewAnimatorData> = MutableLiveData()
    /**
     * The schedule picker's init model with a listener whose button taps go back through
     * processActionData.
     */
    val scheduleSelectorLiveData: MutableLiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ScheduleSelectionListener>> = MutableLiveData()
    /**
     * Deep links from processActionData. The value is set directly, so that branch must run on the
     * main thread.
     */
    val deeplinkEvent: MutableLiveData<ConsumableEvent<DeeplinkActionData>> = MutableLiveData()
    /**
     * Out-of-stock recommendations posted by processActionData for the page to show.
     */
    val oosRecommendationLiveData: MutableLiveData<CartOosRecommendationData?> = MutableLiveData()
    var shouldShowLoader: Boolean = true
    var shouldShowBill: Boolean = true
    var shouldRefreshOnResume: Boolean = true
    /**
     * Impression keys already sent by trackSuperAddonImpression, so each key is sent once while
     * the view model lives. It is cleared in onCleared.
     */
    val pendingItemIds: HashSet<String> = HashSet()
    /**
     * Tracking calls queued by trackSuperAddonItemAddedOrRemoved. Each call adds a new lambda
     * object, and lambdas compare by identity, so entries never merge. It is cleared in onCleared.
     */
    val pendingActions: HashSet<() -> Unit> = HashSet()
    /**
     * Source tag for items added from a reorder-filtered list; see getSuperAddOnSource and
     * addItem.
     */
    val defaultSource: String = "cart_addon"
    /**
     * Per-key toggle overrides read by isFlagEnabled; a key not present reads as enabled.
     */
    val itemToggleStates: HashMap<String, Boolean> = HashMap()
    /**
     * These observers are registered on repository LiveData with observeForever in init.
     * observeForever has no lifecycle, so the removals in onCleared are what stop them.
     */
    val quickDeliveryObserver: DispatchingObserver = DispatchingObserver(this, 19)
    val genericBottomSheetObserver: LiveDataObserver = LiveDataObserver(this, 27)
    /**
     * Registered with EventBus in init and unsubscribed in onCleared.
     */
    val cartEventListener: CallbackDispatcher = CallbackDispatcher(this, 1)
    var lastSelectedIndex: Int = -1
    /**
     * Builds cart sections and gold state from the repository. Its provider reads the latest
     * nextActionLiveData value each time it is asked, so the curator sees the action posted last,
     * or null before any.
     */
    val cartDataCurator: CartDataCurator = CartDataCurator(cartRepo, object : CartDataCurator.NextActionProvider {
        override fun getNextActionType(): NextActionType? {
          return nextActionLiveData.value?.getNextActionType()
        }
    })
    /**
     * The mapped and mediated fields below follow repository LiveData. MediatorLiveData listens to
     * its sources only while it has an active observer of its own, so these update only while the
     * page observes them.
     */
    val cartItemUpdateLiveData: MediatorLiveData<*> = ChatEventTracker.map(cartRepo.updateCartItemLD, CartViewModelMapper(this, 1))
    val clearCartLiveData: MediatorLiveData<*> = ChatEventTracker.map(cartRepo.clearCartLD, androidx.camera.core.g0(10))
    val addressChangeLiveData: MediatorLiveData<*> = ChatEventTracker.map(cartRepo.addressChangeLD, androidx.room.c(this, 4))
    val locationAvailableLiveData: MediatorLiveData<Boolean?> = MediatorLiveData<Boolean?>().also { mediator ->
        mediator.addSource(cartRepo.cartDataLD, TipsCartObserver(mediator as MediatorLiveData<Any?>, 4))
    }
    val paymentStatusLiveData: MediatorLiveData<Pair<Boolean, String>> = MediatorLiveData<Pair<Boolean, String>>().also { mediator ->
        mediator.addSource(cartRepo.paymentStatusLD, HomeLiveDataObserver(mediator as MediatorLiveData<Any?>, 4))
    }
    val locationSetLiveData: MediatorLiveData<Boolean?> = MediatorLiveData<Boolean?>().also { mediator ->
        mediator.addSource(cartRepo.cartDataLD, LiveDataDispatcher(mediator, 3))
    }
    val locationChangeLiveData: MediatorLiveData<Boolean?> = MediatorLiveData<Boolean?>().also { mediator ->
        mediator.addSource(cartRepo.cartDataLD, ActionSheetObserver(mediator, 6, this))
    }
    /**
     * Passes each repository alert through unchanged.
     */
    val alertDialogLiveData: MediatorLiveData<AlertData?> = MediatorLiveData<AlertData?>().also { mediator ->
        mediator.addSource(cartRepo.alertDialogLD, ObserverWrapper<AlertData> { data -> mediator.value = data })
    }
    val goldStateLiveData: MediatorLiveData<ConsumableEvent<List<Any?>>> = MediatorLiveData<ConsumableEvent<List<Any?>>>().also { mediator ->
        mediator.addSource(cartRepo.goldState, CartOrderObserver(this, 0))
    }
    val cartPageRvLiveData: MediatorLiveData<LiveData<List<UniversalRvData>>?> = MediatorLiveData<LiveData<List<UniversalRvData>>?>().also { mediator ->
        mediator.addSource(cartRepo.cartPageRvLD, ObserverDispatcher(this, 8, mediator))
    }
    val recommendedRailData: MutableLiveData<UniversalAdapterMutationRule> = MutableLiveData()
    val cartTitleLiveData: MediatorLiveData<*> = GenericHeaderUtils.mapLiveData(12, cartRepo.cartDataLD as MutableLiveData<Any?>) as MediatorLiveData<*>
    val cartLocationTitleLiveData: MediatorLiveData<*> = ChatEventTracker.map(cartRepo.cartDataLD, androidx.room.b(11))
    val cartLiveData: MediatorLiveData<*> = ChatEventTracker.map(cartRepo.cartDataLD, androidx.camera.core.g0(9))
    val cartTripleEvent: MutableLiveData<ConsumableEvent<Triple<Int, String?, String?>>> = MutableLiveData()
    val cartFlagLiveData: MediatorLiveData<*> = ChatEventTracker.map(cartRepo.cartFlagLD, androidx.camera.lifecycle.b(6))
    val stringEvent: MediatorLiveData<ConsumableEvent<String>> = MediatorLiveData()
    /**
     * Every cart dialog arrives here. Repository alerts are converted by toCartDialogData, and
     * this class's own dialogs come through postCartDialog, each wrapped once in a
     * ConsumableEvent.
     */
    val cartDialogLiveData: MediatorLiveData<ConsumableEvent<CartDialogData>> = MediatorLiveData<ConsumableEvent<CartDialogData>>().also { mediator ->
        mediator.addSource(cartRepo.showDialogLD, ObserverWrapper<AlertActionData> { data -> mediator.value = ConsumableEvent(toCartDialogData(data)) })
    }
    /**
     * Fed by two sources, the calculate-cart result and cartCountLD; updateCartItems posts false
     * to cartCountLD.
     */
    val integerLiveData: MediatorLiveData<Int> = MediatorLiveData<Int>().also { mediator ->
        mediator.addSource(cartRepo.calculateCartLiveData, TipsCartObserver(mediator as MediatorLiveData<Any?>, 3))
        mediator.addSource(cartRepo.cartCountLD, HomeLiveDataObserver(mediator, 3))
    }
    val tabFloatingViewLiveData: MediatorLiveData<TabFloatingViewData?> = MediatorLiveData<TabFloatingViewData?>().also { mediator ->
        mediator.addSource(cartRepo.tabFloatingViewLD, LiveDataDispatcher(mediator, 2))
    }
    val cartResLiveData: MediatorLiveData<*> = ChatEventTracker.map(cartRepo.cartResLD, CartViewModelMapper(this, 0))
    val noCvvDetailsLiveData: MediatorLiveData<NoCvvDetailsData?> = MediatorLiveData<NoCvvDetailsData?>().also { mediator ->
        mediator.addSource(cartRepo.noCvvDetailsLD, LiveDataResourceObserver(2, mediator as MediatorLiveData<Any?>))
    }
    val voidEvent: EventLiveData<Void> = cartRepo.voidEvent
    val cartDismissEvent: EventLiveData<Void> = cartRepo.cartDismissEvent
    val onlineOrderLiveData: MutableLiveData<ConsumableEvent<MakeOnlineOrderResponse?>> = MutableLiveData()
    /**
     * Observer of the repository's actionLD. It is registered forever in init and removed in
     * onCleared.
     */
    val actionHandler: CartOrderObserver = CartOrderObserver(this, 1)

    /**
     * Opens the payment kit's retry page for a failed payment the repository was asked to retry; the
     * page's result comes back with request code 907, as for the suggested payment options.
     */
    private val retryPaymentObserver = Observer<RetryPaymentMethodRequest> { request ->
        val activity = kotlinx.coroutines.flow.e.k(cartRepo.paymentSDKClient.context) ?: return@Observer
        val intent = PaymentRetryIntentBuilder.createIntent(activity, request, "payment_retry")
        // Posted to the repository's startActivityForResultLiveData, not to intentLiveData, so it
        // reaches whatever observes that repository field.
        cartRepo.startActivityForResultLiveData.postValue(Pair(intent, 907))
    }

    /**
     * Initialisers and init blocks run in textual order, so cartRepo and every observer field
     * above exist before they are registered here. cartDialogEvent and cartViewModelHelper below
     * are created after this block runs.
     */
    init {
        cartRepo.actionLD.observeForever(actionHandler)
        cartRepo.retryPaymentLD.observeForever(retryPaymentObserver)
        // intentLiveData is a MediatorLiveData, so the repository's intents reach it only while
        // something observes intentLiveData.
        intentLiveData.addSource(cartRepo.intentLD, ZplCallbackDispatcher(this, 24))
        cartRepo.calculateCartLD.observeForever(genericBottomSheetObserver)
        cartRepo.cartActionLD.observeForever(quickDeliveryObserver)
        // Listens for cart events broadcast through the event bus
        EventBus.register(CanonicalNameKey, cartEventListener)
    }

    val cartDialogEvent = MediatorLiveData<ConsumableEvent<CartDialogData>>()
    val cartViewModelHelper = CartViewModelHelper()

    /**
     * Central dispatcher for server-driven actions. It records the interaction id, then branches
     * on the class of data.actionData; the branch's value becomes result. Only a null result goes
     * on to the actionType switch below. That happens for a null payload, a ZCreditActionData
     * without isAppliedCredit, an AddRemoveDonationData without quantity, an
     * ApplyPromoCodeActionData without a voucher code, or a RemoveCartItemsActionData without item
     * ids. For example a DeeplinkActionData posts to deeplinkEvent and ends, while no payload with
     * actionType "dismiss" posts true to booleanLiveData.
     */
    fun processActionData(data: ActionItemData?, source: String? = null) {
        if (data == null) {
            return
        }
        data.interactionId?.let { OrderCommonUtils.recordInteraction(it) }
        val actionData = data.actionData
        // A list starting with RefreshPagesData goes whole to ActionDispatcher, with this method
        // as the callback for each action it yields. Other lists are handled item by item by the
        // List branch below.
        if (actionData is List<*> && ListUtils.getItemOrNull(0, actionData) is RefreshPagesData) {
            ActionDispatcher.dispatch(data) { processActionData(it, source) }
            return
        }
        val result = when (actionData) {
            null -> null
            is DeeplinkActionData -> {
                deeplinkEvent.value = ConsumableEvent(actionData)
            }
            is OpenPromoPageData -> openPromos()
            is CartBillSummaryV2Data -> {
                // Bill summary items go through SearchItemCurator before being shown in a generic
                // popup.
                val items = ArrayList<Any>()
                val parsedItemsType3 =
                    SearchItemCurator.curateItems(actionData.items)
                items.addAll(parsedItemsType3)
                genericPopupLiveData.postValue(
                    GenericPopupData(
                        items = items
                    )
                )
            }
            is GoldPlanPageActionData -> onGoldActionClicked(7, data)
            is AlertActionData -> {
                postCartDialog(toCartDialogData(actionData))
            }
            is DeliveryInstructionAction -> {
                // Bundle for the instruction sheet. Missing address id, tab id and post-back
                // params become empty strings; a missing source stays null.
                nextActionLiveData.postValue(CartNextActionData(nextActionType = NextActionType.ADD_INSTRUCTION, bundle = Bundle().apply {
                    putString("address_id", actionData.addressId ?: "")
                    putString("tab_id", actionData.tabId ?: "")
                    putString("source", actionData.source?.value)
                    putString("delivery_postback_params", actionData.deliveryInstructionPostBackParams ?: "")
                }))
            }
            is CartOosRecommendationData -> {
                oosRecommendationLiveData.postValue(actionData)
            }
            is InstructionsDataWrapper -> {
                nextActionLiveData.postValue(CartNextActionData(nextActionType = NextActionType.ADD_INSTRUCTION, bundle = actionData.getInstructionsBundle()))
            }
            is OpenKycFlowActionData -> {
                nextActionLiveData.postValue(CartNextActionData(nextActionType = NextActionType.KYC_VERIFICATION_FLOW, bundle = getKycBundle(actionData)))
            }
            is SnippetStateStatusData -> {
                // Sync the selection of the radio buttons inside the matching cart snippet
                val cartData = cartRepo.cartDataLiveData.value
                // Only the snippet with the matching id is touched. Inside it, each radio button
                // whose own state action names the same snippet and interactive item is selected
                // exactly when its state equals the incoming state. For example, buttons in states
                // "a" and "b" for one item with an incoming state "b" leave only the second
                // selected.
                cartData?.cartPositionalSnippets?.firstOrNull { it.id == actionData.snippetId }?.let { snippet ->
                    (snippet.snippetData as? SnippetItemListResponse<*>)?.itemList?.filterIsInstance<RadioButton3Data>()?.forEach { radioButtonData ->
                        val stateData = radioButtonData.clickAction?.actionData as? SnippetStateStatusData
                        if (stateData != null && stateData.snippetId == actionData.snippetId &&
                            stateData.interactiveItemId == actionData.interactiveItemId
                        ) {
                            radioButtonData.isDefaultSelected = stateData.state == actionData.state
                        }
                    }
                }
                // Reposts the same cart object so observers redraw with the changed flags. The
                // repository is told next, and the success action runs last.
                cartData?.let { cartRepo.cartDataLiveData.postValue(it) }
                cartRepo.updateSnippetItemStateStatus(actionData)
                processActionData(actionData.successAction, source)
            }
            is TooltipActionData -> tooltipEvent.postValue(actionData)
            is ProOrderBuyProResult -> {
                // A missing plan id or cost becomes 0 or 0.0 in the gold plan result sent to the
                // repository.
                actionData.let {
                    cartRepo.updateGoldPlan(
                        GoldPlanResult(
                            it.planId?.toInt() ?: 0,
                            it.planCost?.toDouble() ?: 0.0,
                            it.popupId,
                            it.source
                        )
                    )
                }
            }
            is GenericDialogData -> genericDialogEvent.postValue(actionData)
            is OtofToggleData -> {
                // Selecting applies the amount; deselecting sends 0.0 with the item name, and a
                // missing selection flag counts as deselecting. For example selected with amount
                // 20.0 applies 20.0, and unselected applies 0.0.
                actionData.let {
                    val selected = it.isSelected ?: false
                    val amount = it.amount ?: 0.0
                    val itemName = it.itemName ?: ""
                    if (selected) {
                        cartRepo.applyOtof(amount, itemName, selected)
                    } else {
                        cartRepo.applyOtof(0.0, itemName, selected)
                    }
                }
            }
            is GenericBottomSheetData -> {
                genericBottomSheetEvent.postValue(actionData)
            }
            is ZCreditActionData -> {
                // With no credit flag nothing is applied, and because the branch yields null, the
                // actionType switch runs next.
                actionData.isAppliedCredit?.let { cartRepo.applyZCredit(it) }
            }
            is AddRemoveDonationData -> {
                // The cart refreshes only when updateDonationItem returns true; a missing quantity
                // refreshes nothing.
                actionData.quantity?.let {
                    if (cartRepo.cartBillDataProvider.updateDonationItem(it.toInt())) {
                        cartRepo.refreshCart()
                    }
                }
            }
            is AddRemoveBillItem -> {
                // Unlike donations, a bill item change always refreshes the cart.
                cartRepo.cartBillDataProvider.addRemoveActionBillItem(actionData)
                cartRepo.refreshCart()
            }
            is ApplyPromoCodeActionData -> {
                // The removed flag is cleared before the code and source are set, and the refresh
                // carries the caller's source. Without a code nothing changes and the actionType
                // switch runs.
                actionData.voucherCode?.let {
                    cartRepo.cartVoucherDataProvider.voucherRemoved = false
                    cartRepo.cartVoucherDataProvider.voucherCodeToApply = it
                    cartRepo.cartVoucherDataProvider.voucherApplySource = "cart"
                    cartRepo.refreshCart(source = source)
                }
            }
            is ApiCallActionData -> {
                // Two action types are handled here: opening the schedule picker, and clearing the
                // stored scheduling slot before running the success action. Any other API call is
                // forwarded on actionItemLiveData2.
                when (data.actionType) {
                    "open_time_slot_selector" -> {
                        openScheduleSelector(actionData)
                    }
                    "clear_scheduling_slot" -> {
                        AlertFactory.selectedSchedulingSlot = null
                        // The success action runs without the caller's source.
                        processActionData(actionData.successAction)
                    }
                    else -> {
                        actionItemLiveData2.postValue(data)
                    }
                }
            }
            is RemoveCartItemsActionData -> {
                // For each id, the cart's items are copied into a new list before updateItem runs
                // on each with its own quantity, so the loop does not walk the map's list while
                // updating. Ids not in the cart are skipped.
                actionData.itemIds?.forEach { id ->
                    val orderItemsToRemove = arrayListOf<OrderItem>()
                    cartRepo.selectedItems[id]?.let { orderItemsToRemove.addAll(it) }
                    orderItemsToRemove.forEach { item ->
                        cartRepo.updateItem(item, item.quantity)
                    }
                }
            }
            is List<*> -> {
                // Each entry that is an ActionItemData runs on its own; other entries become null
                // and return at once. The source is not passed on.
                actionData.forEach {
                    processActionData(it as? ActionItemData)
                }
            }
            is MakeOrderActionData -> cartRepo.makeOrder(actionData.isForced ?: false, OrderStates.MAKE_ORDER)
            else -> actionItemLiveData2.postValue(data)
        }

        // Reached only with a null result. Types not listed, including a null actionType, end in
        // the else branch, which posts a gold action with position 7.
        if (result == null) {
            when (data.actionType) {
                "open_menu_page" -> openMenuPage()
                "remove_cart_promo" -> {
                    // Tracked before untagVoucher, so the event reads the voucher code and promo
                    // id still applied.
                    t.g.n(
                        "O2CartPromoRemoved",
                        cartRepo.resId.toString(),
                        cartRepo.cartTotal.toString(),
                        cartRepo.cartVoucherDataProvider.appliedVoucherCode,
                        cartRepo.cartVoucherDataProvider.enteredPromoCodeID?.toString(),
                        cartRepo.paymentDataProvider.selectedPaymentType.orEmpty(),
                        null, null, null, cartRepo.cartVoucherDataProvider.voucherTrackingData.orEmpty()
                    )
                    cartRepo.untagVoucher(source)
                }
                "auth" -> nextActionLiveData.postValue(CartNextActionData(NextActionType.OPEN_LOGIN, null))
                "dismiss" -> booleanLiveData.postValue(true)
                "disable_source" -> {
                    // RefreshSnippetData with false is sent for the source snippet only when the
                    // init model has a source id.
                    if (cartRepo.initModel.sourceId.isNullOrEmpty().not()) {
                        EventBus.sendEvent(CommonsEvent(DialogEventKey, RefreshSnippetData(cartRepo.initModel.sourceId, false)))
                    }
                }
                "open_offer_wall" -> openPromos()
                else -> onGoldActionClicked(7, data)
            }
        }
    }

    /**
     * Stores whether the box is checked with the action ids for that state, then updates the
     * repository's action mapping with the same id, state and fromUser. A checkbox without
     * checkBoxData is ignored. For example a checked box with checked action ids "a1" stores
     * (true, "a1") under its id.
     */
    fun handleCheckBoxSelection(checkBoxItem: CheckboxInitModel?, fromUser: Boolean) {
        if (checkBoxItem?.checkBoxData == null) {
            return
        }

        cartRepo.checkBoxStateMap.put(
            checkBoxItem.id.getNonNullString(),
            Pair(
                checkBoxItem.checkBoxData?.isChecked == true,
                if (checkBoxItem.checkBoxData?.isChecked == true)
                    checkBoxItem.checkBoxData?.actionIds?.checked.getNonNullString()
                else
                    checkBoxItem.checkBoxData?.actionIds?.unchecked.getNonNullString()
            )
        )

        cartRepo.updateActionMapping(
            checkBoxItem.id.getNonNullString(),
            ActionMappingData(
                checkBoxItem.id.getNonNullString(),
                checkBoxItem.checkBoxData?.isChecked == true,
                fromUser
            )
        )
    }

    /**
     * Records which group item is selected: the first item with isSelected true supplies
     * selectedData, or null when none is. A null group still records a mapping, under
     * getNonNullString of a null id.
     */
    fun handleCheckBoxGroup(checkBoxGroup: CheckboxGroupInitModel?, fromUser: Boolean) {
        cartRepo.updateActionMapping(
            checkBoxGroup?.id.getNonNullString(),
            ActionMappingData(
                checkBoxGroup?.id.getNonNullString(),
                isUserActioned = fromUser,
                selectedData = checkBoxGroup?.items?.find { it.isSelected == true }?.selectedData
            )
        )
    }

    /**
     * Records which option of a radio group is chosen, as [handleCheckBoxGroup] does for a group
     * of options. Data that is not such a group records nothing.
     */
    fun setupRadioSnippet(radioSnippetData: Any?, fromUser: Boolean) {
        (radioSnippetData as? CheckboxGroupInitModel)?.let { handleCheckBoxGroup(it, fromUser) }
    }

    /** True once the cart's first load came back (the cart data is there). */
    val isInitialLoadComplete: Boolean
        get() = cartRepo.cartDataLiveData.value != null

    /** After a new cart response: the cart's shimmer is done (see integerLiveData). */
    fun updateCartItems() {
        cartRepo.cartCountLD.postValue(false)
    }

    /** After a new cart response: the checkout button is rebuilt from the new cart data. */
    fun updatePageState() {
        postCheckoutButtonData()
    }

    /** After the cart was checked again (the page came back): its item count and button go out again. */
    fun updateCartState() {
        updateCartItems()
        updatePageState()
    }

    /**
     * Marks the cart edited, adds one unit through the repository, tags the item's source, then
     * sends two tracking events. The repository gets getSuperAddOnSource's value, where a super
     * add-on's own source wins. The item's current source then becomes defaultSource whenever the
     * list was reorder-filtered, even for a super add-on.
     */
    fun addItem(orderItem: OrderItem, isReorderFiltered: Boolean) {
        cartEdited = true
        val source: String? =
            getSuperAddOnSource(orderItem, isReorderFiltered)
        // Read before incrementItemAmount so it reflects the cart as it was before this item.
        val isNewCart = !cartRepo.isCartInitiated()
        cartRepo.incrementItemAmount(orderItem, source = source)
        orderItem.setCurrentSource(if (isReorderFiltered) defaultSource else source)

        val event = AnalyticsTracker.createEvent("O2_Cart_Page_Item_Added").apply {
            addAttribute(orderItem.item_name, "Item_Name")
            addAttribute(!TextUtils.isEmpty(orderItem.imageUrl), "Image_Displayed")
            addAttribute(cartRepo.netRawPrice.toString(), "Pre_Discount_Subtotal")
            addAttribute(cartRepo.selectedLocation.userAddress?.place?.placeName, "Place_Name")
            addAttribute(orderItem.price_display_text, "Price")
            addAttribute(cartRepo.initModel.source, "Source")
            addAttribute(cartRepo.netItemsPrice.toString(), "Subtotal")
            addAttribute(orderItem.isVeg, "Veg")
            addAttribute(cartRepo.cartVoucherDataProvider.appliedVoucherCode, "Promo_Code_Applied")

            // Unique items counts the selected-items map's entries; Count_Of_Items_Added counts
            // what CartItemsCounter lists from it.
            addAttribute(cartRepo.selectedItems.size, "Count_Of_Unique_Items_Added")
            addAttribute(cartRepo.paymentDataProvider.selectedPaymentName, "Current_Payment_Method_Name")
            // The payment method balance is always sent as 0.0.
            addAttribute(0.0, "Current_Payment_Method_Balance")
            addAttribute(CartHelper.CartItemsCounter.getItemList(cartRepo.selectedItems).size, "Count_Of_Items_Added")
        }

        CleverTapTracker.trackEvent(event)
        MenuTrackingImpl.trackItemAdded(
            // 3 when this item starts a new cart, 1 otherwise
            eventCode = if (isNewCart) 3 else 1,
            resId = cartRepo.resId,
            resName = cartRepo.restaurant?.name,
            itemInfo = orderItem,
            source = cartRepo.initModel.trackingSource,
            cartContext = source ?: "cart",
            orderType = cartRepo.initModel.orderType,
            hasProOffer = cartRepo.proOfferData != null,
            currentFilters = cartRepo.selectedFilters
        )
    }

    /**
     * Does nothing unless the config mode enables the cart header. Otherwise, in priority order: a
     * location entry from the repository goes to cartLocationLiveData, and a header the repository
     * says to hide gives a null header. After that a bottom sticky snippet goes to
     * bottomStickyData, else a header built from the selected location and the button text goes to
     * headerData. bottomStickyData uses setValue, so this must run on the main thread.
     */
    fun updateCartHeader(repo: CartRepoImpl) {
        if (MenuCartUIHelper.isCartHeaderEnabled(cartConfigMode)) {
            repo.getLocationDataList()?.firstOrNull()?.let {
                cartLocationLiveData.postValue(it)
                headerData.postValue(null)
            } ?: run {
                if (repo.shouldHideHeader()) {
                    headerData.postValue(null)
                } else {
                    repo.bottomStickySnippet.value?.bottomStickySnippetDataData?.let {
                        cartLocationLiveData.postValue(null)
                        headerData.postValue(null)

                        // Set at once while the other values are posted, so observers see
                        // bottomStickyData change before the posted nulls arrive.
                        bottomStickyData.value = MenuCartUIHelper.getBottomStickyLocationData(
                            it,
                            repo.selectedLocation,
                            addressButtonText
                        )

                    } ?: run {
                        bottomStickyData.value = null
                        val headerData = MenuCartUIHelper.getCartHeaderData(
                            repo.selectedLocation,
                            cartConfigMode,
                            addressButtonText
                        )
                        this.headerData.postValue(headerData)
                        cartLocationLiveData.postValue(null)
                    }
                }
            }
        }
    }

    /**
     * Passes the result straight to the repository; null clears the plan, as
     * REMOVE_GOLD_MEMBERSHIP does in handleNextAction.
     */
    override fun updateGoldPlan(result: GoldPlanResult?) {
        cartRepo.updateGoldPlan(result)
    }


    /**
     * Saves given special Instructions for the cart
     * @param specialInstruction Entered special Instructions
     */
    fun saveSpecialInstructions(specialInstruction: String, isHardCodedText:Boolean) {
        cartRepo.specialInstruction = specialInstruction
        specialInstructionsData.postValue(ConsumableEvent(specialInstruction))

        // Text the app filled in itself is saved and echoed but not tracked as added by the user.
        if(!isHardCodedText) {
            t.g.n(
                "O2CartCookingInstructionsAdded",
                cartRepo.resId.toString(),
                cartRepo.subTotal.toString(),
                specialInstruction, isPickup = isPickupMode(cartRepo))
        }
    }

    /**
     * paymentMode becomes clearTipAndCheckout's tab name and so loadCart's checkout type;
     * shouldRefresh becomes its address-widget flag and so loadCart's isCheckoutCall.
     */
    override fun refreshCart(shouldRefresh: Boolean, paymentMode: String?) {
        clearTipAndCheckout(paymentMode, shouldRefresh)
    }

    /**
     * Builds the view model the same way CartViewModelFactory does; either factory yields the same
     * kind of view model.
     */
    class Factory(
            val cartMode: CartMode,
            val paymentSDKClient: PaymentKitHelper,
            val sharedModel: CartSharedModel
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
        }
    
}

    /**
     * Builds the checkout button from the current cart response and posts it. Three cases: when
     * the server's right button has left title, right title and left subtitle all non-blank, it is
     * used as sent. When its left title is blank, a local checklist picks the first missing step
     * and its action. Otherwise the server's left title is used with no right title or subtitle.
     * Then the payment strip, message and minimum-order strip are added, impressions are sent, and
     * the button goes to cartButtonData.
     */
    fun postCheckoutButtonData() {
        var leftTitleText: String
        var rightTitleText: String
        var subtitleText: String
        var snackBarMovData: NewCartButton.CartButtonData.SnackBarMovCheckoutData?
        var showRightArrow = false
        var showCheckoutPseudoButton = false
        var leftTitleTextColor: ZColorData? = null
        var bgColor: ZColorData? = null
        var messageText = ""
        var buttonNextActionType: NextActionType
        val checkoutButtonData: CartButtonNetworkData?
        val isCheckoutTitlesValid = !(cartRepo.cartData.value?.checkoutButtonData?.rightButtonData?.leftTitle?.text.isNullOrBlank() ||
                cartRepo.cartData.value?.checkoutButtonData?.rightButtonData?.rightTitle?.text.isNullOrBlank() ||
                cartRepo.cartData.value?.checkoutButtonData?.rightButtonData?.leftSubtitle?.text.isNullOrBlank())

        // Tag for the snackbar tracking: "payment" for the local checklist, "o2" for server-built
        // buttons.
        var nextActionType = "payment"
        if (isCheckoutTitlesValid) {
            checkoutButtonData = cartRepo.cartData.value?.checkoutButtonData
            // The server's right title is shown on the left and its left title on the right.
            leftTitleText = ListUtils.nonNullString(checkoutButtonData?.rightButtonData?.rightTitle?.text)
            rightTitleText = ListUtils.nonNullString(checkoutButtonData?.rightButtonData?.leftTitle?.text)
            subtitleText = ListUtils.nonNullString(checkoutButtonData?.rightButtonData?.leftSubtitle?.text)
            messageText = checkoutButtonData?.messageContainer?.title?.text ?: cartRepo.paymentDataProvider.paymentInstrument?.description ?: ""
            leftTitleTextColor = checkoutButtonData?.messageContainer?.title?.color?.let { ZColorData.Companion.create(it, R.attr.themeColor500) }
            bgColor = checkoutButtonData?.messageContainer?.bgColor?.let { ZColorData.Companion.create(it, R.attr.themeColor050) }
            buttonNextActionType = getNextActionType(checkoutButtonData?.rightButtonData?.clickAction)
            // A missing shouldHideLeftView counts as true, so the arrow shows only when the server
            // sends false.
            showRightArrow = !(checkoutButtonData?.shouldHideLeftView ?: true)
            showCheckoutPseudoButton = !(cartRepo.cartData.value?.checkoutButtonData?.rightButtonData?.isDisabled ?: false)
            snackBarMovData = getSnackBarMovCheckoutData(cartRepo)
            val isSnackBarDataEmpty = snackBarMovData == null
            // With a minimum-order strip, the button stays pressable only when the server accepts
            // orders below the minimum; a missing flag disables it.
            if (!isSnackBarDataEmpty) {
                showCheckoutPseudoButton = cartRepo.dynamicMinimumOrderValue?.acceptBelowMinOrder ?: false
            }
            nextActionType = "o2"
        } else {
            if (cartRepo.cartData.value?.checkoutButtonData?.rightButtonData?.leftTitle?.text.isNullOrBlank()) {
                rightTitleText = ""
                subtitleText = ""
                snackBarMovData = null
                showCheckoutPseudoButton = true
                when {
                    // First check: someone with no verified phone, no deliverable selected
                    // address, no pickup and no saved addresses is sent to the full new-user
                    // details flow.
                    !hasVerifiedUser(cartRepo) && !(hasSelectedAddress(cartRepo) && isRestaurantDeliveryAvailable(cartRepo)) && !isPickupMode(cartRepo) &&
                            !(cartRepo.cartData.value?.userHasAddresses ?: false) -> {
                        leftTitleText = ResourceHelper.getString(R.string.order_add_personal_details)
                        buttonNextActionType = NextActionType.OPEN_NEW_USER_FLOW
                    }
                    // A user with a name but no verified phone is asked for the phone at the next
                    // step; a user without a name is asked for the name.
                    !hasVerifiedUser(cartRepo) -> {
                        leftTitleText = if (!TextUtils.isEmpty(cartRepo.userName)) ResourceHelper.getString(R.string.enter_phone_number_at_next_step) else ResourceHelper.getString(R.string.enter_your_name_at_next_step)
                        buttonNextActionType = NextActionType.ADD_PHONE
                    }
                    // No address yet: SELECT when the user has saved addresses and ADD otherwise,
                    // with the payment arrow shown. Pre-address carts and pickup skip this check.
                    cartRepo.selectedLocation.userAddress == null && !cartRepo.isPreAddress && !isPickupMode(cartRepo) -> {
                        val isUserHasAddresses = cartRepo.cartData.value?.userHasAddresses ?: false
                        leftTitleText = if (isUserHasAddresses) ResourceHelper.getString(R.string.select_address_at_next_step) else ResourceHelper.getString(R.string.add_address_at_next_step)
                        buttonNextActionType = if (isUserHasAddresses) NextActionType.SELECT_ADDRESS else NextActionType.ADD_ADDRESS
                        showRightArrow = true
                    }
                    (!hasSelectedAddress(cartRepo) || !isRestaurantDeliveryAvailable(cartRepo)) && !cartRepo.isPreAddress && !isPickupMode(cartRepo) -> {
                        leftTitleText = ResourceHelper.getString(R.string.change_delivery_address_to_proceed)
                        buttonNextActionType = NextActionType.CHANGE_ADDRESS
                    }
                    // A pin is asked for only when both the repository and the selected address
                    // require one, and not for pickup.
                    cartRepo.isPinRequired && cartRepo.selectedLocation.userAddress?.isPinRequired ?: false && !isPickupMode(cartRepo) -> {
                        leftTitleText = ResourceHelper.getString(R.string.order_add_pin)
                        buttonNextActionType = NextActionType.ADD_PIN
                    }
                    // No payment instrument selected yet: the button opens payment options with
                    // request code 900.
                    cartRepo.paymentDataProvider.paymentInstrument == null -> {
                        leftTitleText = ResourceHelper.getString(R.string.payment_add_payment)
                        buttonNextActionType = NextActionType.ADD_PAYMENT
                        showRightArrow = true
                    }
                    // Any status other than "0" counts as usable, and a null status also does,
                    // since null.equals("0") is false. The button then places the order, shows the
                    // total on the right with "TOTAL" under it, and checks for a minimum-order
                    // strip. SHOW_CANCEL_AND_PLACE_ORDER is chosen when cancelling is available. A
                    // status of "0" falls to the change-payment case.
                    !cartRepo.paymentDataProvider.paymentInstrument?.status.equals("0") -> {
                        leftTitleText = cartRepo.paymentDataProvider.paymentInstrument?.cartCheckoutText ?: ResourceHelper.getString(R.string.place_order)
                        snackBarMovData = getSnackBarMovCheckoutData(cartRepo)
                        // The instrument's description is shown as the message only when there is
                        // no minimum-order strip, so the two never appear together here.
                        if (snackBarMovData != null) {
                            showCheckoutPseudoButton = cartRepo.dynamicMinimumOrderValue?.acceptBelowMinOrder ?: false
                        } else {
                            showCheckoutPseudoButton = true
                            messageText = cartRepo.paymentDataProvider.paymentInstrument?.description ?: ""
                        }
                        buttonNextActionType = if (cartRepo.paymentDataProvider.isCancelAvailable) NextActionType.SHOW_CANCEL_AND_PLACE_ORDER else NextActionType.PLACE_ORDER
                        rightTitleText = cartRepo.totalAmount
                        subtitleText = "TOTAL"
                        showRightArrow = true
                    }
                    else -> {
                        leftTitleText = ResourceHelper.getString(R.string.change_payment_method)
                        buttonNextActionType = NextActionType.CHANGE_PAYMENT
                        messageText = cartRepo.paymentDataProvider.paymentInstrument?.description ?: ""
                        showRightArrow = true
                    }
                }
            } else {
                // Server left title present but another title blank: the instrument's checkout
                // text wins over the server's left title, and no right title, subtitle or
                // minimum-order strip is shown.
                checkoutButtonData = cartRepo.cartData.value?.checkoutButtonData
                val colorDataValue = cartRepo.paymentDataProvider.paymentInstrument
                leftTitleText = ListUtils.nonNullString(colorDataValue?.cartCheckoutText ?: checkoutButtonData?.rightButtonData?.leftTitle?.text)
                messageText = checkoutButtonData?.messageContainer?.title?.text ?: cartRepo.paymentDataProvider.paymentInstrument?.description ?: ""
                leftTitleTextColor = checkoutButtonData?.messageContainer?.title?.color?.let { ZColorData.Companion.create(it, R.attr.themeColor500) }
                bgColor = checkoutButtonData?.messageContainer?.bgColor?.let { ZColorData.Companion.create(it, R.attr.themeColor050) }
                buttonNextActionType = getNextActionType(checkoutButtonData?.rightButtonData?.clickAction)
                showRightArrow = !(checkoutButtonData?.shouldHideLeftView ?: true)
                showCheckoutPseudoButton = !(cartRepo.cartData.value?.checkoutButtonData?.rightButtonData?.isDisabled ?: false)
                rightTitleText = ""
                subtitleText = ""
                nextActionType = "o2"
                snackBarMovData = null
            }
        }

        // Only on the first build in this view model: sends the location-button impression with
        // the session id.
        if (!hasPendingPayment) {
            val locationEvent = LocationAnalytics.createLocationEvent()
            locationEvent.action = "CartUpdateLocationButtonImpression"
            locationEvent.setVar(13, SessionIdStore.getSessionId())
            JumboTracker.track(locationEvent.build())
            hasPendingPayment = true
        }

        val cartRightButtonData = NewCartButton.CartButtonData.CartButtonCheckoutData(
                leftTitleText,
                rightTitleText,
                subtitleText,
                showCheckoutPseudoButton
        )
        val cartButtonData = NewCartButton.CartButtonData(
                cartRightButtonData,
                buttonNextActionType
        )
        // The payment strip needs a selected instrument and the arrow flag. Null text fields
        // become empty strings and the colour stays nullable.
        val cartPaymentData = if (cartRepo.paymentDataProvider.paymentInstrument != null && showRightArrow)
            NewCartButton.CartButtonData.CartPaymentData(PaymentMethodData(
                    cartRepo.paymentDataProvider.paymentInstrument?.imageURL ?: "",
                    cartRepo.paymentDataProvider.paymentInstrument?.displayText ?: "",
                    cartRepo.paymentDataProvider.paymentInstrument?.subtitle ?: "",
                    cartRepo.paymentDataProvider.paymentInstrument?.rightSubtitle ?: "",
                    cartRepo.paymentDataProvider.paymentInstrument?.rightSubtitleColor
            )) else null
        cartButtonData.messageText = messageText
        cartButtonData.messageTextColor = leftTitleTextColor
        cartButtonData.messageBgColor = bgColor
        cartButtonData.snackBarMovCheckoutData = snackBarMovData
        // One snackbar event per build: the message when there is one, else the minimum-order
        // strip's text tagged "o2".
        if (messageText.isNotEmpty()) {
            trackSnackbarMessage(messageText, nextActionType)
        } else if (!snackBarMovData?.text?.text.isNullOrEmpty()) {
            trackSnackbarMessage(snackBarMovData?.text?.text.toString(), "o2")
        }
        cartButtonData.cartButtonPaymentData = cartPaymentData
        // The checkout message impression goes out only in the foreground cart mode.
        if (isForegroundMode()) {
            val checkoutEvent = AnalyticsEvent.AnalyticsEventBuilder()
            checkoutEvent.action = "CartCheckoutMessageImpression"
            checkoutEvent.restaurantId = cartRepo.resId.toString()
            checkoutEvent.facebookEventName = cartButtonData.nextActionType.toString()
            checkoutEvent.foodItem = cartRepo.totalAmount
            checkoutEvent.userActionTaken = cartRepo.paymentDataProvider.selectedPaymentName
            checkoutEvent.orderType = cartRepo.serviceType
            checkoutEvent.itemName = cartButtonData.messageText
            JumboTracker.track(checkoutEvent.build())
        }
        // postValue lets this run off the main thread, but two posts made before the main thread
        // runs deliver only the last button.
        this.cartButtonData.postValue(cartButtonData)
    }
    val signalEvent: EventLiveData<Void> = EventLiveData()

    /**
     * State "login" sends the user to log in instead of the promo page; any other state opens
     * promos. The tap is tracked with the state and config mode either way.
     */
    fun onPromoTapped(state: String) {
        if (state == "login") {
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
                null, cartConfigMode?.name,
                isPickupMode(cartRepo))
    }


    fun isFlagEnabled(key: String?): Boolean {
        // A null key is off, and a key never stored is on. For example with {"x" to false}, "x"
        // gives false, "y" gives true and null gives false.
        if (key == null) return false
        return itemToggleStates[key] ?: true
    }

    /**
     * Keeps the placed order [orderId] as the restaurant's saved cart row (with the order's items),
     * so the order can be followed from outside the cart once the page is gone.
     */
    fun saveOrderToDB(response: MakeOnlineOrderResponse, orderId: String) {
        // The dishes are copied into a new list, so later cart changes do not alter the saved
        // order. The order is stored as JSON from the adapter Gson.
        val order = com.library.zomato.ordering.data.Order().apply { dishes = ArrayList(cartRepo.cart.utility.dishes) }
        com.library.zomato.ordering.utils.ZUtilKT.saveCart(com.library.zomato.ordering.db.SavedCart(
            orderData = com.zomato.crystal.data.ZomatoCrystalUtils.getAdapterGson().toJson(order),
            address = cartRepo.selectedLocation.userAddress,
            timestamp = System.currentTimeMillis(),
            orderType = cartRepo.initModel.orderType,
            isPickup = cartRepo.isPickupFlow(),
            resId = cartRepo.resId,
            resName = cartRepo.restaurant?.name,
            cartIdentifier = cartRepo.cartIdentifier,
            orderId = orderId,
            sessionId = cartRepo.initModel.sessionId
        ))
    }

    /** [genericPopupLiveData] and [tabFloatingViewLiveData] under the names the cart page observes them by. */
    val updateCartCallBack: MutableLiveData<GenericPopupData?>
        get() = genericPopupLiveData
    val cartRefresh: MediatorLiveData<TabFloatingViewData?>
        get() = tabFloatingViewLiveData

    /** The page's first load of the cart. */
    fun loadCart() = cartRepo.loadCart()

    /** Whether offer-unlock popups play the confetti (the cart's response says so). */
    fun isConfettiEnabled(): Boolean = cartRepo.cartDataLD.value?.confettiEnabled == true

    /** What the cart page's payment strips call back into. */
    interface CartPageInteractionListener {
        /** Runs the payment again after the gateway failed. */
        fun processPayNow()
    }

    /**
     * Held in LiveData with one fixed listener. Paying again runs placeOrder from the payment
     * eligibility state, unforced, as onOrderPlacementConfirmed does.
     */
    private val cartPageInteractionLiveData = MutableLiveData<CartPageInteractionListener>(object : CartPageInteractionListener {
        override fun processPayNow() {
            cartRepo.placeOrder(false, OrderStates.PAYMENT_ELIGIBILITY)
        }
    })

    fun getCartPageInteractionListener(): LiveData<CartPageInteractionListener>? = cartPageInteractionLiveData

    /** Opens the payment options page; its result comes back with [requestCode]. */
    fun openPaymentOptions(requestCode: Int) = onChangePaymentMethod(requestCode)

    /**
     * Builds the payment method request from the repository's payment data, passing missing fields
     * on as null, plus the cart token. The payment kit's intent is then posted with the request
     * code for intentLiveData's observer to start. handleNextAction uses 900 and 901 as codes.
     */
    fun onChangePaymentMethod(requestCode: Int) {
        val activity: Context? = paymentSDKClient.context
        val data = cartRepo.paymentDataProvider.paymentsData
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
        val intent = paymentSDKClient.getPaymentIntent(activity, request)
        intentLiveData.postValue(Pair(intent, requestCode))
        val token = cartRepo.cartToken
        val paymentType = cartRepo.paymentDataProvider.selectedPaymentType
        val paymentName = cartRepo.paymentDataProvider.selectedPaymentName
        val instrument = cartRepo.paymentDataProvider.paymentInstrument
        val user = cartRepo.user
        val address = cartRepo.selectedLocation.userAddress
        // The wallet field carries the wallet's display text, or "0" when the instrument is not a
        // wallet or has no text. The phone-verified and restaurant-delivers fields are "1" or "0".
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

    /**
     * The make-order dialog was confirmed: the order goes through now. [textType] is the kind of
     * text the dialog showed; placing the order does not depend on it.
     */
    fun onOrderPlacementConfirmed(textType: String?) {
        cartRepo.placeOrder(false, OrderStates.PAYMENT_ELIGIBILITY)
    }

    /** The make-order dialog was cancelled: the order is not placed and the cancel is tracked. */
    fun onOrderPlacementCancelled() {
        trackCartConfirmationViewCancelled(this, "cart")
    }

    fun showOrderPlaceError(errorMsg: String) {
        // An empty message is replaced by the generic order-failed text. The dialog has only OK
        // and cannot be cancelled.
        var errorMessage = errorMsg
        if (errorMessage.isEmpty())
            errorMessage = ResourceHelper.getString(R.string.order_place_failed)
        postCartDialog(CartDialogData("", errorMessage.orEmpty(), "", ResourceHelper.getString(R.string.ok), "", false))
    }

    /**
     * No refresh while the choose-sides sheet has been shown, or when any recommended item, in the
     * rail or in the order-items list, is already in the cart. Otherwise the repository is asked
     * for new recommendations. With no recommendations loaded yet, it always refreshes.
     */
    fun refreshRecommendationsIfNeeded() {
        if (cartRepo.chooseSidesBottomSheetShown) return
        val recommendedData = cartRepo.recommendedData

        recommendedData?.run {
            val inRailRecommendations = railData?.items?.any { item -> cartRepo.selectedItems.containsKey(item?.itemId) }
                    ?: false
            val inOrderItemsRecommendations = orderItemsData?.items?.any { item -> cartRepo.selectedItems.containsKey(item?.itemId) }
                    ?: false
            if (inRailRecommendations || inOrderItemsRecommendations) {
                // Leaves the whole method, not only the run block, so the refresh below is
                // skipped.
                return@refreshRecommendationsIfNeeded
            }
        }
        cartRepo.refreshRecommendations()
    }

    // Checks if the interstitial is already shown by using the hideForIds
    // and identification id.
    fun handleInterstitial(): Boolean {
        // Returns true only when it ran the interstitial, and PLACE_ORDER and
        // SHOW_CANCEL_AND_PLACE_ORDER then stop without placing the order. Without interstitial
        // data in the calculate-cart result it returns false at once.
        val cartData = cartRepo.calculateCartLiveData.value?.data as? CalculateCart
        val interstitialData = cartData?.interstitialData ?: return false
        val shownInterstitialIds = OrderCommonUtils.getShownInterstitialIds()
        val hideForInterstitialIds = OrderCommonUtils.getHiddenInterstitialIds()
        val identificationHash = interstitialData.identificationData?.comparisonHash
        var alreadyShown = false

        // Any id from hideForIds found in the stored hidden set marks this interstitial as already
        // shown.
        interstitialData.hideForIds?.forEach {
            if (hideForInterstitialIds.contains(it)) {
                alreadyShown = true
                return@forEach
            }
        }

        if (identificationHash !in shownInterstitialIds && !alreadyShown) {
            // The stored set is read again, the hash is added, and the set is saved under
            // "interstitial_id" before the blocker action runs, so the same hash does not pass the
            // check next time.
            val identificationIds = OrderCommonUtils.getShownInterstitialIds()
            identificationIds.add(identificationHash.orEmpty())
            SharedPrefsHelper.saveStringSet("interstitial_id", identificationIds)
            processActionData(interstitialData?.blockerData?.blockerData as? ActionItemData, null)
            return true
        }
        return false
    }

    /**
     * Picks the dialog's OK action from the popup type, ignoring case: a gold revert also reopens
     * promos, and a gold unlock unlocks. Any other type changes payment when there is button text
     * and does nothing without it. Without button text the cancel label is blanked too. For
     * example type "unlock_gold" gives UNLOCK_GOLD.
     */
    fun showPopup(popupObject: PopupObject) {
        val type = popupObject.type
        val btnText = popupObject.btnLabel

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

        val cancelBtnTitle = if (btnText.isNullOrEmpty()) "" else popupObject.cancelBtnLabel
        postCartDialog(CartDialogData(popupObject.title, popupObject.msg, "",
                btnText, cancelBtnTitle,
                false, action))
    }

    // region gold
    override fun onGoldActionButtonClicked(data: GoldActionData?) {
        // Wraps the gold action with the restaurant id and the user's gold membership. The value
        // is set directly, so this must be called on the main thread.
        goldActionEvent.value = ConsumableEvent(GoldActionWithTrackingData(
                cartRepo.resId,
                OrderSDK.getInstance().isGoldMember(),
                data))
    }

    override fun onGoldActionButtonClicked(source: Int) {
        // Runs the unlock-state change for this source inside trackAndPerformAction, so a change
        // between locked and unlocked is tracked.
        this.trackAndPerformAction(source) {
            cartRepo.updateGoldState(0, source)
        }
    }

    override fun removeGoldMembership() {
        throw NullPointerException()
    }

    override fun refreshMenu() {

    }
    val errorCartItemAddition = EventLiveData<Void?>()

    /**
     * Config for choosing an address from the cart, with external results. The current city's
     * entity name is sent only when the current location's address id is 0.
     * locationContextCheckpoint comes from the menu-cart init params, or null.
     */
    fun getLocationSearchConfig(cartRepoImpl: CartRepoImpl, locationSearchSource: LocationSearchSource?): LocationSearchActivityStarterConfig {
        return LocationSearchActivityStarterConfig(
            SearchType.INVALID,
            true,
            false,
            true,
            true,
            null,
            cartRepoImpl.resId,
            ResourceHelper.getString(R.string.location_search_city_hint),
            "",
            locationSearchSource,
            ResourceHelper.getString(R.string.select_address),
            false,
            false,
            false,
            true,
            ResultType.EXTERNAL,
            true,
            null,
            null,
            currentCityEntityName = if (LocationFacade.getLocation()?.addressId == 0) LocationFacade.getLocation()?.entityName else null,
            locationContextCheckpoint = cartRepo.sharedModel.menuCartInitModelProvider.initParams?.get("location_context_checkpoint")
        )
    }

    // Tracks a gold unlock, or its revert, caused by the given action
    fun trackAndPerformAction(clickedType: Int, action: () -> Unit) {
        // Reads the gold state before and after the action, so the action must change the state
        // before it returns for the change to be seen. Both completed states count as unlocked.
        // For example, locked before and UNLOCK_COMPLETED_BUT_HIDDEN after sends the unlock event;
        // completed before and not after sends the revert; no change sends nothing.
        val oldState = this.cartRepo.goldState.value?.first
        action.invoke()
        val newState = this.cartRepo.goldState.value?.first
        val unlockTracking = { AnalyticsTracker.trackGoldUnlockState(clickedType, 0) }
        val unlockRevertTracking = { AnalyticsTracker.trackGoldUnlockState(clickedType, 1) }

        val isOldUnlocked = oldState == GoldState.UNLOCK_COMPLETED || oldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN
        val isNewUnlocked = newState == GoldState.UNLOCK_COMPLETED || newState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN

        when {
            isOldUnlocked.not() && isNewUnlocked -> unlockTracking()
            isOldUnlocked && isNewUnlocked.not() -> unlockRevertTracking()
        }
    }

    fun trackPaymentFailureViewDismissed() {
        // Sent with the payment tracking id and the same voucher fallback as the cancel tracking.
        t.g.n(
            "CartPaymentFailureViewDismissed",
            cartRepo.resId.toString(),
            cartRepo.paymentTrackingId,
            cartRepo.paymentDataProvider.selectedPaymentName,
            cartRepo.cartVoucherDataProvider.selectedVoucher?.voucherCode ?: ListUtils.listToString(cartRepo.cartVoucherDataProvider?.voucherCodes),
            cartRepo.serviceType,
            cartRepo.isGoldApplied.toString()
        )
    }

    /** The cart as it stood when the order was placed: total, payment method, voucher, service type. */
    fun trackCartInfo() {
        AnalyticsTracker.trackCartEvent(
            "CartPlaceOrderTapped",
            cartRepo.resId.toString(),
            cartRepo.cartDataProvider.utility.getTotalAmount().toString(),
            cartRepo.paymentDataProvider.selectedPaymentName,
            cartRepo.cartVoucherDataProvider.selectedVoucher?.voucherCode ?: ListUtils.listToString(cartRepo.cartVoucherDataProvider.voucherCodes),
            cartRepo.serviceType,
            cartRepo.isGoldApplied.toString(),
            cartRepo.cartSource
        )
    }

    /**
     * Counterpart of trackCartConfirmationViewCancelled, sent when the older cancel-window dialog
     * is posted.
     */
    fun trackCartConfirmationViewImpression(sourceFlow: String?){
        AnalyticsTracker.trackCartEvent(
            "CartConfirmationViewImpression",
            cartRepo.resId.toString(),
            cartRepo.cartDataProvider.utility.getTotalAmount().toString(),
            cartRepo.paymentDataProvider.selectedPaymentName,
            cartRepo.cartVoucherDataProvider.selectedVoucher?.voucherCode ?: ListUtils.listToString(cartRepo.cartVoucherDataProvider.voucherCodes),
            cartRepo.serviceType,
            cartRepo.isGoldApplied.toString(),
            sourceFlow
        )
    }

    /**
     * A missing title gets the default add-instructions text and a missing res id the cart's
     * restaurant id; subtitle and source may be null.
     */
    fun getInstructionsBundle(instructionsData: InstructionsDataWrapper): Bundle = Bundle().apply {
        putString("title", instructionsData.title ?: ResourceHelper.getString(R.string.title_add_instructions))
        putString("editTextSubtitle", instructionsData.bottomText?.text)
        putBoolean("isCashOrder", instructionsData.isCashOrder)
        putString("source", instructionsData.source?.value)
        putInt("res_id", instructionsData.resId ?: cartRepo.resId)
    }
    val nextActionData: MutableLiveData<CartNextActionData>
    val triggerEvent: EventLiveData<Void>
    val intentWithRequestCode: MutableLiveData<Pair<Intent, Int>>

    val textEvent: MutableLiveData<ConsumableEvent<String>>
    val tabFloatingViewData: MutableLiveData<TabFloatingViewData>
    val cartCallback: CartCallback

    fun trackBackButtonTapped(isUserTriggered: Boolean) {
        // Sends "0" for a user-triggered back tap and "1" otherwise, with the config mode.
        t.n(
            t.g_3, "O2CartBackButtonTapped", cartRepo.resId.toString(),
            if (isUserTriggered) "0" else "1", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, cartConfigMode?.name, null, 6291448,
        )
    }

    /**
     * Order of precedence: a super add-on's own source (empty when missing), then defaultSource
     * when asked, then "cart". For example a plain item with shouldUseOtherSource true gives
     * "cart_addon".
     */
    fun getSuperAddOnSource(item: OrderItem, shouldUseOtherSource: Boolean): String {
        val source = if (item.isSuperAddOn) {
            item.superAddOnSource ?: ""
        } else if (shouldUseOtherSource) {
            defaultSource
        } else {
            "cart"
        }

        return source
    }

    /** Whether the cart's duplicate-item animation may play; it plays once, then this is cleared. */
    var canShowDuplicateAnimation: Boolean = true

    /** Whether the cart page is shown; its close button turns it off before the host goes back. */
    var isCartVisible: Boolean = true
        private set

    fun updateCartVisibility(visible: Boolean) {
        isCartVisible = visible
    }

    /**
     * The user closed the cart page; [isConfirmed] false means it was left without ordering,
     * which is reported as a cancelled cart view.
     */
    fun onCloseCart(isConfirmed: Boolean) {
        if (!isConfirmed) {
            trackCartConfirmationViewCancelled(this, cartRepo.cartSource)
        }
        updateCartVisibility(false)
    }

    fun trackCartOpened() {
        // Wrapped in try so a failure while reading the repository's data for the event is caught
        // and passed on instead of ending the page.
        try {
            AnalyticsTracker.trackCartOpened(
                cartRepo.cartTotal.toString(),
                cartRepo.cartSubtotal.toString(),
                cartRepo.minOrderValue.toString(),
                CartSharedModel.getTotalItemQuantity(cartRepo).toString(),
                cartRepo.selectedLocation.userAddress?.place?.placeType,
                cartRepo.cartVoucherDataProvider.voucherCode,
                cartRepo.initModel.cartSource,
                cartRepo.restaurant?.name,
                cartRepo.resId.toString(),
                cartRepo.restaurant?.canOrder()?.toString(),
                cartRepo.restaurant?.userRating?.aggregateRating,
                CartSharedModel.getTotalItemCount(cartRepo).toString(),
                cartRepo.cartTotalItem?.total_cost?.toString(),
                CartUtils.getCartTrackingValue().toString(),
                cartRepo.restaurant?.cuisines,
                cartRepo.restaurant?.costDisplay,
                cartRepo.restaurant?.averageDeliveryTimeDisplay,
                TextUtils.isEmpty(cartRepo.restaurant?.exclusiveZomatoText).toString(),
                cartRepo.isFlowSingleServe,
            )
        } catch (e: Exception) {
            h1.a0(e)
        }
    }

    /**
     * The item's own action is used only when the source is "item" and the item has one. Otherwise
     * the repository's max-quantity action for the source is used.
     */
    fun getQuantityReachedAction(item: OrderItem?, source: String?): ActionItemData? =
        item?.takeIf { source == "item" }?.availableQuantityReachedAction
            ?: cartRepo.getMaxQuantityReachedAction(source, null)

    fun trackTipPaymentSuccess(response: MakeOnlineOrderResponse, useTipsPromo: Boolean) {
        // With the tips promo both amount fields carry the promo amount; otherwise they carry the
        // rider tip and the total tip.
        t.n(
            t.g_3, "O2TipPaymentSuccess", cartRepo.resId.toString(), "cart", cartRepo.tipSource,
            (if (useTipsPromo) cartRepo.tipsPromoAmount else cartRepo.runnrTipAmount).toString(),
            (if (useTipsPromo) cartRepo.tipsPromoAmount else cartRepo.totalTipAmount).toString(),
            response.orderID ?: "", "", cartRepo.paymentDataProvider.selectedPaymentType,
            (cartRepo.isTipSelected ?: false).toString(),
            useTipsPromo.toString(), null, null, null, null, null, null, null, null, null, null, null, isPickupMode(cartRepo), 4192256,
        )
    }

    fun getOtherItemsJson(itemId: String?): String {
        // JSON list of the cart's other items with quantity above zero, each as menu name, item
        // name and id; the given item is left out.
        val otherItems = CartHelper.getAllItems(cartRepo.selectedItems).filter {
            it.item_id != itemId && (it.quantity > 0)
        }.map {
            OrderItemTrackData(it.parentMenuName, it.item_name, it.item_id)
        }
        return CrystalDataUtils.adapterGson.toJson(otherItems)
    }

    fun trackSnackbarMessage(message: String?, messageFrom: String) {
        // A missing payment display name is sent as an empty string.
        t.n(
            t.g_3, "cart_snackbar_message", message, cartRepo.cartTotal.toString(),
            cartRepo.paymentDataProvider?.selectedPaymentDisplayName ?: "", messageFrom, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 8388576,
        )
    }

    fun trackSuperAddonItemAddedOrRemoved(
        orderItem: OrderItem,
        position: Int?,
        isAdded: Boolean,
    ) {
        // Only super add-on items with a non-zero cart total are tracked. The event is queued in
        // pendingActions rather than sent, and its totals and quantities are read when the lambda
        // runs, not when it is queued.
        if (!isItemFromSuperAddOnSource(orderItem)) {
            return
        }
        if (cartRepo.cartTotal == 0.0) {
            return
        }
        // Falls back to the item's place in the recommendation rail: -1 when it is not there, null
        // when there is no rail.
        val indexShown: Int? =
            position ?: cartRepo.recommendedData?.railData?.items?.indexOfFirst {
                it.itemId == orderItem.item_id
            }
        pendingActions.add {
            t.g_3.l(
                CartDialogTrackingData(
                    "O2CartSuperaddonDishTapped",
                    cartRepo.resId.toString(),
                    orderItem.item_id,
                    orderItem.parentMenuName,
                    orderItem.unit_cost.toString(),
                    orderItem.quantity.toString(),
                    cartRepo.cartDataManager.utility.getSubTotal2()?.total_cost.toString(),
                    cartRepo.cartTotal.toString(),
                    getOtherItemsJson(orderItem.item_id),
                    orderItem.isVeg.toString(),
                    orderItem.getTagSlugs()?.toString(),
                    orderItem.superAddOnSource,
                    indexShown.toString(),
                    isAdded.toString(),
                    orderItem.getImageUrl().isNotEmpty().toString(),
                    orderItem.isSuperAddOnThruCust.toString(),
                    isPickup = isPickupMode(cartRepo),
                ),
            )
        }
    }

    fun trackSuperAddonImageTapped(orderItem: OrderItem, index: Int?) {
        // Guarded like the other super add-on events. The index is sent counted from 1, or "0"
        // when unknown; for example index 2 sends "3".
        if (!isItemFromSuperAddOnSource(orderItem)) {
            return
        }
        val txnValue = cartRepo.cartTotal.takeIf { it != 0.0 } ?: return
        t.n(
            t.g_3, "O2CartSuperaddonDishImageTapped", cartRepo.resId.toString(), orderItem.item_id,
            orderItem.parentMenuName, orderItem.unit_cost.toString(), orderItem.quantity.toString(),
            cartRepo.cartDataManager.utility.getSubTotal2()?.total_cost.toString(), txnValue.toString(),
            getOtherItemsJson(orderItem.item_id), orderItem.isVeg.toString(), orderItem.getTagSlugs()?.toString(),
            orderItem.superAddOnSource, index?.plus(1)?.toString() ?: "0", null, orderItem.getImageUrl().isNotEmpty().toString(),
            null, null, null, null, null, null, null, isPickupMode(cartRepo), 4169728,
        )
    }

    fun trackSuperAddonImpression(orderItem: OrderItem, index: Int?, count: Int?) {
        // Guarded like the image tap. The index is sent counted from 1 and count is the rail size
        // when called from notifyRecommendedItemPosition. A key, once sent, stays in
        // pendingItemIds until onCleared.
        if (!isItemFromSuperAddOnSource(orderItem)) {
            return
        }
        val categoryId = cartRepo.cartTotal.takeIf { it != 0.0 } ?: return
        CartDialogTrackingData(
            "O2CartSuperaddonImpression",
            cartRepo.resId.toString(),
            orderItem.item_id,
            orderItem.parentMenuName,
            orderItem.unit_cost.toString(),
            orderItem.quantity.toString(),
            cartRepo.cartDataManager.utility.getSubTotal2()?.total_cost.toString(),
            categoryId.toString(),
            getOtherItemsJson(orderItem.item_id),
            orderItem.isVeg.toString(),
            orderItem.getTagSlugs()?.toString(),
            orderItem.superAddOnSource,
            index?.plus(1)?.toString() ?: "0",
            count?.toString(),
            orderItem.getImageUrl().isNotEmpty().toString(),
            isPickup = isPickupMode(cartRepo),
        ).takeIf {
            // Each impression is sent only once per var2 value
            !it.var2.isNullOrBlank() && !pendingItemIds.contains(it.var2)
        }?.also { trackingData ->
            t.g_3.l(trackingData)
            trackingData.var2?.let(pendingItemIds::add)
        }
    }

    /**
     * Both removable bill item kinds send the same event with the item as JSON, or null when the
     * crash logger or its Gson is missing. Other data sends nothing.
     */
    fun trackExtraChargesTapped(data: UniversalRvData?) {
        when (data) {
            is CartRemovableBillItemData -> {
                t.n(
                    t.g_3, "O2CartExtraChargesTapped", cartRepo.resId.toString(), data.cost, data.removeText,
                    AppUtils.crashLogger?.getGson()?.toJson(data), null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, cartConfigMode?.name, null, 6291424,
                )
            }
            is CartRemovableBillItemWithPopupData -> {
                t.n(
                    t.g_3, "O2CartExtraChargesTapped", cartRepo.resId.toString(), data.cost, data.removeText,
                    AppUtils.crashLogger?.getGson()?.toJson(data), null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, cartConfigMode?.name, null, 6291424,
                )
            }
        }
    }
    /**
     * Same object as goldActionEvent, so a value set on either reaches observers of both.
     */
    val goldActionLiveData: MutableLiveData<ConsumableEvent<GoldActionWithTrackingData>> = goldActionEvent
    val combinedLiveData: MutableLiveData<*>
    val cartOrderObserver: CartOrderObserver

    /**
     * Null until a calculate-cart result carries special instructions. The bundle pre-fills the
     * text already saved in the repository and the server's length limit.
     */
    fun getSpecialInstructionsBundle(): Bundle? {
        val specialInstructions = cartRepo.calculateCartLiveData.value?.data?.specialInstructions ?: return null
        val bundle = Bundle()
        bundle.putString("title", specialInstructions.popupTitle)
        bundle.putString("editTextHint", ResourceHelper.getString(R.string.start_typing))
        bundle.putString("editTextSubtitle", specialInstructions.helpText)
        bundle.putString("specialInstructions", cartRepo.specialInstruction)
        bundle.putInt("maxTextLength", specialInstructions.maxTextLength)
        return bundle
    }

    /**
     * Tracks an impression only for items in the rail. The size is read again from the repository,
     * or -1 when the rail is gone by then.
     */
    fun notifyRecommendedItemPosition(item: OrderItem) {
        val items = cartRepo.recommendedData?.railData?.items ?: return
        val index = items.indexOfFirst {
            it.itemId == item.item_id
        }
        if (index != -1) {
            val size = cartRepo.recommendedData?.railData?.items?.size ?: -1
            trackSuperAddonImpression(item, index, size)
        }
    }

    fun onDeliveryInstructionAction(data: ActionItemData) {
        // Only DeliveryInstructionAction payloads apply. The action type
        // "remove_cart_cod_customization" sets the second flag, which makes
        // applyDeliveryInstruction clear the contextual params.
        if (data.actionData is DeliveryInstructionAction) {
            applyDeliveryInstruction(
                (data.actionData as DeliveryInstructionAction).deliveryInstructionPostBackParams,
                "remove_cart_cod_customization" == data.actionType,
                data.actionData as? DeliveryInstructionAction
            )
        }
    }

    /**
     * A group counts as a freebie when its first item carries a FreebieOffer. Every item in such a
     * group has its stepper disabled when optValue is false and enabled when true, and a rebuilt
     * row is sent for each. It sets values directly, so it must run on the main thread.
     */
    fun setFreebieStepperEnabled(optValue: Boolean) {
        val freebieList = cartRepo.selectedItems.values.filter {
            it.getOrNull(0)?.offerData != null &&
                    it.getOrNull(0)?.offerData is FreebieOffer
        }
        if (freebieList.size > 0) {
            freebieList.forEach { items ->
                items.forEach { item ->
                    val vm = CartItemCurator.getCartOrderItemData(item, cartRepo, cartRepo)
                    item.stepperDisabled = !optValue
                    vm.isDisableStepper = !optValue
                    cartItemLiveData.value = ConsumableEvent(vm)
                }
            }
        }
    }

    /**
     * postValue lets any thread call this, but two dialogs posted before the main thread runs show
     * only the last.
     */
    fun postCartDialog(dialogData: CartDialogData) {
        cartDialogLiveData.postValue(ConsumableEvent(dialogData))
    }

    /**
     * Builds the gold element from the curator's gold state; no state gives null. The salt
     * discount title shows only when gold is not applied, the items qualify for gold at its
     * minimum order value, and the salt discount is higher than gold's. Otherwise the title is
     * hidden.
     */
    fun updateGoldElement() {
        val orderGoldState = cartDataCurator.getOrderGoldState()
        val saltDiscountTextData = cartRepo.cartDataLiveData.value?.goldData?.saltDiscountTextData
        val needsGoldGiveawayText = !cartRepo.isGoldApplied && GoldCartUtils.isGoldEligible(
            cartRepo.selectedItems,
            cartRepo.goldMinOrderValue
        ) && cartRepo.isSaltDiscountHigherThanGold

        // "@@" in the salt discount text is replaced by the formatted discount amount
        val titleText = if (!needsGoldGiveawayText) {
            ""
        } else {
            ListUtils.getNonNullString(
                ListUtils.getNonNullString(saltDiscountTextData?.text)
                    .replace("@@", MenuCartUIHelper.formatAmount(cartRepo.saltDiscount, cartRepo.currency ?: "", cartRepo.currencySuffix, true), false)
            )
        }
        val titleData = if (titleText.isBlank()) null else ZTextData.Companion.create(
            23,
            saltDiscountTextData,
            titleText,
            colorAttr = android.R.attr.textColorPrimary,
            textAlignment = 0
        )
        // Set directly, so this must run on the main thread.
        goldElementLiveData.value = orderGoldState?.let { stateData ->
            GoldElementData(stateData, titleData, hideTitle = titleText.isBlank())
        }
    }

    /**
     * Posts a gold action with the restaurant id, whether gold is enabled, and a savings text. The
     * savings are the pro offer's discount over the selected items, formatted in the cart
     * currency, or null with no pro offer. processActionData passes 7 as the position;
     * onActionButtonTap and onActionItemClicked pass 6.
     */
    fun onGoldActionClicked(position: Int, data: ActionItemData) {
        val liveData = goldActionLiveData
        val resId = cartRepo.resId
        val isGoldEnabled = OrderSDK.getInstance().isGoldEnabled()
        val proOfferData = cartRepo.proOfferData
        val savingsText = if (proOfferData != null) {
            val savings = CartPriceUtils.getOfferDiscount(cartRepo.selectedItems, proOfferData)
            MenuCartUIHelper.formatAmount(savings, cartRepo.currency ?: "", false, true)
        } else {
            null
        }
        val goldActionData = GoldActionData(data, position, savingsText)
        val trackingData = GoldActionWithTrackingData(resId, isGoldEnabled, goldActionData)
        liveData.value = ConsumableEvent(trackingData)
    }


    /**
     * Handles three kinds of make-order failure. Payment failure data shows the payment failure
     * view; a make-order response is routed by its error popup or code; anything else is only
     * logged. Each of these logs a screen failure and an app error metric for "order/make.json".
     * OrderCustomErrorCodes values log nothing.
     */
    fun handleMakeOrderFailure(failureData: Any?) {
        if (failureData is CartPaymentFailureData) {
            val paymentFailureData = failureData
            t.g.n("O2PaymentFailedPage",
                    cartRepo.resId.toString(), cartRepo.paymentDataProvider.selectedPaymentName, cartRepo.cartTrackingId,
                    paymentFailureData.message ?: "",
                    (cartRepo.selectedLocation.userAddress?.latitude ?: 0.0).toString() + ","+ (cartRepo.selectedLocation.userAddress?.longitude
                            ?: 0.0),null,null,null,null,null,
                    null,null,null,null,null,
                    null,null,null,null,null, null, isPickupMode(cartRepo));
            // Posted after tracking; true shows the failure view with this data.
            paymentFailureEvent.postValue(ConsumableEvent(Pair(true,failureData)))
            val screenFailureType = SCREEN_FAILURE_TYPE.MAKE_ORDER_SCREEN_FAILURE
            ScreenFailureLogger.logScreenFailure(screenFailureType, "Failure in postMakeOrderError",
                    "order/make.json", paymentFailureData.message ?: "Something related to payments got broken")
            JumboTracker.logAppErrorMetric(AppErrorMetric.Builder().apply {
                            facility = screenFailureType.name
                            networkFlavour = ZomatoCrystalUtils.getNetworkFlavor()
                            networkId = ZomatoCrystalUtils.getNetworkId()
                            deviceManufactureAndModel = "${Build.MANUFACTURER} ${Build.MODEL}"
                            osVersion = Build.VERSION.SDK_INT.toString()
                            latencyDetails = NetworkUtils.getLatencyDetails()
                            metricDetails = NetworkUtils.getMetricDetails()
                            description = "Failure in postMakeOrderError : " + (paymentFailureData.message ?: "Something related to payments got broken")
                            passThroughFlow = ZomatoCrystalUtils.getAppPackageKey()
                            connectionType = NetworkUtils.getConnectionType()
                        }.build(), "order/make.json")
        } else if (failureData is MakeOnlineOrderResponse) {
            val response = failureData
            try {
                // A server error popup takes priority over the code and runs as a
                // "show_snippet_popup" action.
                if (response.getErrorPopup() != null) {
                    processActionData(ActionItemData("show_snippet_popup", (response.getErrorPopup())), null)
                }
                else {
                    // Codes not listed show nothing here but are still logged below.
                    when (response.getCode()) {
                        // Posts the message with the restaurant id. When the response names a tab
                        // with a non-empty id, the id is sent as a local
                        // "gcm-push-tab-notification" broadcast.
                        2 -> {
                            val errorMessage = Pair(cartRepo.resId, response.getMessage())
                            errorEvent.postValue(ConsumableEvent(errorMessage))
                            val restTabs = response.getTab()
                            if(restTabs!=null) {
                                val context = OrderSDK.getInstance().applicationContext
                                val restTabsId = restTabs.getId()
                                val singleDecimalFormat: DecimalFormat = CartUtils.singleDecimalFormat
                                if (!TextUtils.isEmpty(restTabsId)) {
                                    val intent = Intent("gcm-push-tab-notification")
                                    intent.putExtra("tab_id", restTabsId)
                                    context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }
                                }
                            }
                        }
                        // Codes 3 and 4 post the same triple: restaurant id, message and the
                        // restaurant's pickup delivery mode.
                        3 -> cartTripleEvent.postValue(ConsumableEvent(Triple(cartRepo.resId, response.getMessage(),
                                cartRepo.initModel.restaurantData.deliveryModePickup)))
                        4 -> cartTripleEvent.postValue(ConsumableEvent(Triple(cartRepo.resId, response.getMessage(),
                                cartRepo.initModel.restaurantData.deliveryModePickup)))
                        // Asks before going on; OK forces the order through MAKE_FORCED_ORDER.
                        5 -> postCartDialog(CartDialogData(ResourceHelper.getString(R.string
                                .quick_reorder_alert_title), response.getMessage(), "",
                                ResourceHelper.getString(R.string.ok), ResourceHelper.getString(R.string.cancel),
                                false, NextActionType.MAKE_FORCED_ORDER))
                        // Codes 6, 7 and 9 show the message, or the generic failure text when it
                        // is empty.
                        6 -> showOrderPlaceError(response.getMessage())
                        7,
                        9 -> showOrderPlaceError(response.getMessage())
                        // Code 10's OK closes the cart; code 11 offers to add a phone number.
                        10 -> postCartDialog(CartDialogData("", response.getMessage(), "",
                                ResourceHelper.getString(R.string.ok), "", false,
                                NextActionType.CLOSE_CART))
                        11 -> postCartDialog(CartDialogData("", response.getMessage(), "",
                                ResourceHelper.getString(R.string.ok), ResourceHelper.getString(R.string.cancel), false,
                                NextActionType.ADD_PHONE))
                        // Uses the response's popup when there is one; otherwise a non-empty
                        // message shows with OK reverting the gold unlock; with neither nothing
                        // shows.
                        14 -> {
                            val failureMessage = response.getMessage()
                            val popup = response.popup
                            if (popup != null){
                                postCartDialog(toCartDialogData(popup))
                            }
                            else if(!TextUtils.isEmpty(failureMessage)){
                                postCartDialog(createOkDialogData(ListUtils.nullSafeString(failureMessage),
                                        NextActionType.REVERT_GOLD_UNLOCK))
                            }
                        }
                        // OK recalculates the cart.
                        15 -> postCartDialog(CartDialogData("", response.getMessage(), "",
                                ResourceHelper.getString(R.string.ok), "", false,
                                NextActionType.CALCULATE_CART))
                        // OK forces the order, and the cancel button carries the negative button's
                        // deeplink. The popup must be present, since !! is applied to it.
                        16 -> postCartDialog(CartDialogData(response.getPopup()?.title,
                                response.getPopup()?.message,response.getPopup()?.image,response.getPopup()?.postivedialogActionItem?.text,
                                response.getPopup()?.negativedialogActionItem?.text,response.getPopup()!!.cancellable,NextActionType.MAKE_FORCED_ORDER
                                ,NextActionType.NONE ,response.getPopup()?.negativedialogActionItem?.deeplink))
                    }
                }
                // Clear the pending make-order marker once a successful response arrives
                if (response.getCode() != 5 && response.getStatus() != null &&
                        response.isStatusSuccessful() && SharedPrefsHelper.containsKey("initiated_order_make_call_timestamp")) {
                    SharedPrefsHelper.removeKey("initiated_order_make_call_timestamp")
                }
            }
            catch (jsonException: Exception) {
                h1.a0(jsonException);
            }
            val screenFailureType = SCREEN_FAILURE_TYPE.MAKE_ORDER_SCREEN_FAILURE
            ScreenFailureLogger.logScreenFailure(screenFailureType, "Failure in postMakeOrderError",
                    "order/make.json", "Code recieved is" + response.getCode()
            )
            JumboTracker.logAppErrorMetric(AppErrorMetric.Builder().apply {
                            facility = screenFailureType.name
                            networkFlavour = ZomatoCrystalUtils.getNetworkFlavor()
                            networkId = ZomatoCrystalUtils.getNetworkId()
                            deviceManufactureAndModel = "${Build.MANUFACTURER} ${Build.MODEL}"
                            osVersion = Build.VERSION.SDK_INT.toString()
                            latencyDetails = NetworkUtils.getLatencyDetails()
                            metricDetails = NetworkUtils.getMetricDetails()
                            description = "Failure in postMakeOrderError :" + "Code recieved is" + response.getCode()
                            passThroughFlow = ZomatoCrystalUtils.getAppPackageKey()
                            connectionType = NetworkUtils.getConnectionType()
                        }.build(), "order/make.json")
        }
        else if (failureData !is OrderCustomErrorCodes) {
            val screenFailureType = SCREEN_FAILURE_TYPE.MAKE_ORDER_SCREEN_FAILURE
            ScreenFailureLogger.logScreenFailure(screenFailureType, "Failure in postMakeOrderError",
                    "order/make.json", "${failureData}Other case error")
            JumboTracker.logAppErrorMetric(AppErrorMetric.Builder().apply {
                facility = screenFailureType.name
                networkFlavour = ZomatoCrystalUtils.getNetworkFlavor()
                networkId = ZomatoCrystalUtils.getNetworkId()
                deviceManufactureAndModel = "${Build.MANUFACTURER} ${Build.MODEL}"
                osVersion = Build.VERSION.SDK_INT.toString()
                latencyDetails = NetworkUtils.getLatencyDetails()
                metricDetails = NetworkUtils.getMetricDetails()
                description = "Failure in postMakeOrderError : ${failureData}Other case error"
                passThroughFlow = ZomatoCrystalUtils.getInstance().resolvePassThroughFlow(ZomatoCrystalUtils.getAppPackageKey())
                connectionType = NetworkUtils.getConnectionType()
            }.build(), "order/make.json");
        }
    }

    /**
     * Routes the out-of-stock dialog's tag to the repository: tag 8 passes no list with true, and
     * tag 12 passes the list with false only for the instant cart. Tag 3 passes the list with the
     * move-all flag negated. Other tags change nothing. The click is tracked in every case, with
     * the item ids or null.
     */
    fun handleOosDialogClick(identifier: Int, tag: Int, oosList: List<OrderItem>?, isMoveAllCheck: Boolean, loggingInfo: String?) {
        val repo = cartRepo
        if (tag == 8) {
            repo.handleUnavailableItems(null, true)
        }
        else if (tag == 12 && SavedCartIdentifier.INSTANT_CART == repo.cartIdentifier) {
            repo.handleUnavailableItems(oosList, false)
        }
        else if (tag == 3) {
            repo.handleUnavailableItems(oosList, !isMoveAllCheck)
        }
        t.g.n("CartOOSDialogClick",
                identifier.toString(), tag.toString(), isMoveAllCheck.toString(), loggingInfo, if (oosList != null) oosList.map{it.item_id}.toString() else null)
    }

    /**
     * Set by selectPaymentInstrument from its applied flag.
     */
    @JvmField
    var isCouponApplied = false

    /**
     * Clears any payment failure view, then checks the new instrument against the last payment
     * failure's method maps. If the allowed map lacks the new method, a dialog shows only when the
     * current method is in it, and nothing else happens. A method in the disallowed map also shows
     * the dialog. Otherwise the instrument is set and the cart reloaded. For example allowed {upi,
     * card}, current upi and new wallet shows upi's entry, with wallet as the instrument. Without
     * failure data both checks are null and the instrument is applied.
     */
    fun selectPaymentInstrument(instrument: PaymentInstrument?, applied: Boolean) {
        isCouponApplied = applied
        paymentFailureEvent.postValue(ConsumableEvent<Pair<Boolean, CartPaymentFailureData?>>(Pair(false, null)))
        if (cartRepo.paymentDataProvider.cartPaymentFailureData?.paymentsErrorMap?.allowedPaymentMethod?.containsKey(instrument?.paymentMethodTypeForPromo) == false) {
            if (cartRepo.paymentDataProvider.cartPaymentFailureData?.paymentsErrorMap?.allowedPaymentMethod?.containsKey(cartRepo.paymentDataProvider.selectedPaymentInstrument?.paymentMethodTypeForPromo) == true) {
                val errorData = cartRepo.paymentDataProvider.cartPaymentFailureData?.paymentsErrorMap?.allowedPaymentMethod?.get(cartRepo.paymentDataProvider.selectedPaymentInstrument?.paymentMethodTypeForPromo)!!
                paymentMethodNotApplicableEvent.postValue(CartPaymentMethodNotApplicableDialogData(errorData.title,
                        errorData.message,
                        errorData.continueTitle,
                        errorData.closeTitle,
                        instrument))
            }
        } else if (cartRepo.paymentDataProvider.cartPaymentFailureData?.paymentsErrorMap?.disallowedPaymentMethod?.containsKey(instrument?.paymentMethodTypeForPromo) == true) {
            val errorData = cartRepo.paymentDataProvider.cartPaymentFailureData?.paymentsErrorMap?.disallowedPaymentMethod?.get(instrument?.paymentMethodTypeForPromo)!!
            paymentMethodNotApplicableEvent.postValue(CartPaymentMethodNotApplicableDialogData(errorData.title,
                    errorData.message,
                    errorData.continueTitle,
                    errorData.closeTitle,
                    instrument))
        } else {
            cartRepo.paymentDataProvider.setPaymentInstrument(instrument)
            cartRepo.paymentDataProvider.ignoreStoredPayment = applied
            cartRepo.loadCart(applied)
        }
    }

    /**
     * Marks the cart loading, then re-applies each cached headerOtOf, otOf and priority delivery
     * entry that has a non-empty item name. It refreshes recommendations in the foreground mode
     * and reloads through clearTipAndCheckout with no tab and no checkout call.
     */
    fun updateCartCacheData() {
        cartRepo.calculateCartLiveData.postValue(Resource.loading(null))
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
        if (isForegroundMode()) {
            refreshRecommendationsIfNeeded()
        }
        clearTipAndCheckout(null, false)
    }

    /**
     * True only for CartMode.FOREGROUND; postCheckoutButtonData and updateCartCacheData check it.
     */
    fun isForegroundMode(): Boolean = cartRepo.cartMode == CartMode.FOREGROUND

    /**
     * Both values must be present and equal the selected type and method id, ignoring case; a null
     * argument gives false.
     */
    fun isPaymentMethodSelected(paymentType: String?, paymentId: String?): Boolean {
        return paymentType != null && paymentId != null &&
                cartRepo.paymentDataProvider.selectedPaymentType.equals(paymentType, true)
                && cartRepo.paymentDataProvider.paymentMethodId.equals(paymentId, true)
    }

    /**
     * True for a flagged super add-on, or when the item's added source equals the super add-on
     * source of the rail entry with its id.
     */
    fun isItemFromSuperAddOnSource(item: OrderItem): Boolean {
        return item.isSuperAddOn || item.itemAddedSource == cartRepo.recommendedData?.railData?.items?.find { it.itemId == item.item_id }?.superAddonSource
    }
    /**
     * Tracks the button tap when there is one, then posts the action as a gold action with
     * position 6.
     */
    override fun onActionButtonTap(actionItemData: ActionItemData?, buttonData: ButtonData?) {
        buttonData?.let {
            UiKitTracker.tracker.trackEvent(it, "tap")
        }
        actionItemData?.let { onGoldActionClicked(6, it) }
    }

    /** The extras the cart header is built with: the address button's text. */
    fun getCartHeaderExtras(): String = addressButtonText

    /**
     * "Change" when there is a selected address, a pre-address cart, pickup or saved addresses;
     * "Add" otherwise.
     */
    val addressButtonText: String
        get() = if (cartRepo.selectedLocation.userAddress != null || cartRepo.isPreAddress || isPickupMode(cartRepo) || cartRepo.cartDataLiveData.value?.userHasAddresses == true) {
            ResourceHelper.getString(R.string.change)
        } else {
            ResourceHelper.getString(R.string.add)
        }

    /**
     * For the credit type, credit usage is set to the opposite of isSelected, and the tap is
     * tracked only when credit is available. For donations the cart reloads only when the handler
     * reports a change. Other types do nothing.
     */
    fun onCartSpecialItemToggled(title: String, type: String, isSelected: Boolean) {
        if (type == "zomato_credits") {
            cartRepo.updateZomatoCreditUsage(!isSelected)
            if (cartRepo.cartDataHandler.utility.isZomatoCreditAvailable()) {
                val zomatoCreditDisplayCost = cartRepo.cartDataHandler.utility.getZomatoCreditDisplayCost()
                kotlin.jvm.internal.t.n(kotlin.jvm.internal.t.g_3, "O2CartZCreditsTapped",
                        cartRepo.resId.toString(), if (isSelected) "1" else "0",
                        if (cartRepo.cartDataHandler.utility.isZomatoCreditApplied()) "1" else "0", zomatoCreditDisplayCost, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        cartRepo.isPickupFlow(), 4194272)
            }
        } else if (type == "donations" && cartRepo.cartDataHandler.updateDonationItem(isSelected)) {
            cartRepo.loadCart()
        }
    }

    /*
    Related with show popup dialog
     */
    fun showPopupDialog(popupObject: PopupObject) {
        // Unlike showPopup, OK is CHANGE_PAYMENT whatever the popup's type or button text.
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
        if (shouldSkipReload) {
            ContextualParamsHolder.setParams(null)
        }

        // V2 instruction data, when present, wins over the plain instruction id.
        if (actionData?.deliveryInstructionV2Data != null) {
            cartRepo.setDeliveryInstructionV2Data(actionData.deliveryInstructionV2Data)
        } else {
            cartRepo.setDeliveryInstructionData(instructionId)
        }

        // Loading is posted before the reload so the page shows it at once; the reload is a
        // checkout call.
        cartRepo.calculateCartLiveData.postValue(Resource.loading(null))
        cartRepo.loadCart(true)
    }

    fun trackCartConfirmationViewed(source: String) {
        // Moves the repository's order state to payment eligibility before tracking.
        cartRepo.updateOrderState(false, OrderStates.PAYMENT_ELIGIBILITY)
        AnalyticsTracker.trackEvent("CartConfirmationViewCompleted",
                cartRepo.resId.toString(), cartRepo.cartDataHandler.utility.getTotalAmount().toString(),
                cartRepo.paymentDataProvider.selectedPaymentName,
                cartRepo.cartVoucherDataProvider.appliedVoucher?.voucherCode
                        ?: ListUtils.asString(cartRepo.cartVoucherDataProvider.voucherCodes),
                cartRepo.serviceType, cartRepo.isGoldApplied.toString(), source)
    }

    fun openLocationSearch() {
        // A shared preference picks the flow. The new-user flow gets the current location's
        // coordinates (0.0 when unknown) and entity details. The search page otherwise gets a
        // config built for the cart.
        if (SharedPrefsHelper.getBoolean("is_nu_add_address_flow_enabled", false)) {
            val config = NewUserLocationInitConfig(LocationSearchSource.ORDER_CART,
                    cartRepo.resId, latitude = LocationFacade.getLocation()?.latitude ?: 0.0,
                    longitude = LocationFacade.getLocation()?.longitude ?: 0.0,
                    changeLocationConfig = NewUserLocationInitConfig.ChangeLocationConfig(cartRepo.resId, LocationSearchSource.ORDER_CART,
                            entityName = LocationFacade.getLocation()?.entityName),
                    entityName = LocationFacade.getLocation()?.entityName,
                    entityTitle = LocationFacade.getLocation()?.entityTitle,
                    entitySubTitle = LocationFacade.getLocation()?.entitySubtitle,
                    locationType = LocationFacade.getLocation()?.locationType)
            locationInitLiveData.postValue(ConsumableEvent(config))
        } else {
            val config = LocationSearchActivityStarterConfig(cartRepo.resId, LocationSearchSource.ORDER_CART)
            // True only when the map config holds a location whose address id is 0; a missing
            // config or location gives false, and then no entity name is forced.
            val isInvalidAddress = !(config.mapConfig == null || config.mapConfig!!.zomatoLocation == null || config.mapConfig!!.zomatoLocation!!.addressId != 0)
            config.forceEntityName = if (isInvalidAddress) config.mapConfig?.zomatoLocation?.entityName else null
            locationSearchLiveData.postValue(ConsumableEvent(config))
        }
    }
    val cartFragmentHelper: CartFragmentHelper = CartFragmentHelper()

    /**
     * Runs the step the checkout button or a dialog asked for. Then, when button data is given, it
     * tracks the checkout tap with a readable name for the button's own action, which may differ
     * from nextActionType. SHOW_CANCEL_AND_PLACE_ORDER and PLACE_ORDER return early when an
     * interstitial ran, which also skips the tap tracking.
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
                // Only a PredictedAddressClickActionData on the checkout button is used. Its id,
                // latitude and longitude become a UserAddress (0 or 0.0 when missing) for the
                // search page with pin correction. setValue means main thread only.
                cartRepo.cartDataLiveData.value?.checkoutButtonData?.rightButtonData?.clickAction?.actionData?.let {
                    val predictedAddressClickActionData = it as? PredictedAddressClickActionData
                    predictedAddressClickActionData?: return@let

                    val address = UserAddress(predictedAddressClickActionData.addressId?.toInt() ?: 0,
                        predictedAddressClickActionData.lat?.toDouble() ?: 0.0,
                        predictedAddressClickActionData.lng?.toDouble() ?: 0.0, 1)

                    locationSearchLiveData.setValue(ConsumableEvent(
                        LocationSearchActivityStarterConfig(address, cartRepo.resId, LocationSearchSource.ORDER_CART, doPinCorrection = true)
                    ))
                }
            }
            // Needs a selected address; without one nothing opens. The map location, when present,
            // is moved to the device's current coordinates before the page opens.
            NextActionType.ADD_PIN -> {
                val userAddress = cartRepo.selectedLocation.userAddress
                if (userAddress != null){
                    val locationSearchActivityStarterConfig = LocationSearchActivityStarterConfig(
                        userAddress, cartRepo.resId, LocationSearchSource.ORDER_CART, null)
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
                // Opens the instruction sheet with CONTINUE_WITH_COD set, sourced from the cart.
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
                // Clears both instruction forms and reloads the cart as a non-checkout call.
                InstructionsTracker.trackInstructionAction(cartRepo.resId.toString(), InstructionsDataSource.CART.value, "ContinueWithCOD")
                cartRepo.deliveryInstructionData = null
                cartRepo.deliveryInstructionV2Data = null
                clearTipAndCheckout(null, false)
            }
            NextActionType.REMOVE_GIFT -> {
                // Gifting data is cleared before the recalculation, so the cart is priced without
                // the gift.
                setGiftingData(null)
                cartRepo.calculateCart()
            }
            NextActionType.ADD_PAYMENT ->
                openPaymentOptions(900)
            NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> {
                if (handleInterstitial()) {
                    return
                }

                // A labelled run lets each outcome leave with return@cancelAndPlaceOrder. The v2
                // cancel dialog is used when the cancel popup is enabled, the cancel window is
                // positive and the popup's payment method is the selected one. Otherwise the older
                // dialog goes through CartDialogHolder.
                run cancelAndPlaceOrder@{
                    if (cartRepo.paymentDataProvider.showCancelPopup) {
                        val cartData = cartRepo.cartDataLiveData
                        val orderPlacePopupData = cartData.value?.orderPlacePopupData
                        if (orderPlacePopupData != null) {
                            // A missing calculate-cart result or cancel time counts as 0, which
                            // skips the v2 dialog.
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
                                            trackCartConfirmationViewCancelled(this@CartFragmentViewModel, "cart")
                                        }
                                    }
                                    cancelDialogEvent.setValue(ConsumableEvent(cancelDialogV2Data))
                                    return@cancelAndPlaceOrder
                                }
                            }
                        }
                    }

                    val popupDataPaymentMethodType = cartRepo.cartDataLiveData.value?.orderPlacePopupData?.paymentMethodType
                    val popupDataPaymentMethodId = cartRepo.cartDataLiveData.value?.orderPlacePopupData?.paymentMethodId

                    // A popup method that differs from the selected one, a missing popup included,
                    // is tracked as a mismatch, and the flow goes on.
                    if (!isPaymentMethodSelected(popupDataPaymentMethodType, popupDataPaymentMethodId)) {
                        kotlin.jvm.internal.t.g_3.n(
                            "MakeOrderPaymentMethodMisMatch",
                            cartRepo.paymentDataProvider?.selectedPaymentType.orEmpty(),
                            cartRepo.paymentDataProvider?.paymentMethodId.orEmpty(),
                            cartRepo.cartDataLiveData.value?.orderPlacePopupData?.paymentMethodType.orEmpty(),
                            cartRepo.cartDataLiveData.value?.orderPlacePopupData?.paymentMethodId.orEmpty())
                    }

                    // Here a missing cancel time ends the flow with no dialog and no order placed.
                    val cancelOrderTime = cartRepo.calculateCartLiveData.value?.data?.let { calculateCart: CalculateCart? -> calculateCart?.cancelOrderTime } ?: return@cancelAndPlaceOrder
                    val offers = cartRepo.cartDataLiveData.value
                    val promoCodeData = PromoCodeData().apply {
                        title = TextData(cartRepo.cartVoucherDataProvider?.appliedVoucher?.title)
                        subtitle = TextData(cartRepo.cartVoucherDataProvider?.appliedVoucher?.subTitle)
                        code = ListUtils.getNonNullString(cartRepo.cartVoucherDataProvider.voucherCode)
                        // The promo state is taken from the first offer item that has one, else
                        // from the promo v2 data. The cast assumes every offer item is a
                        // V2ImageTextSnippetDataType15.
                        state = (cartRepo.calculateCartLiveData.value?.data as? CalculateCart?)?.offerData?.items?.firstOrNull {
                            (it as V2ImageTextSnippetDataType15).state != null
                        }?.let {
                            (it as V2ImageTextSnippetDataType15).state
                        } ?: (cartRepo.calculateCartLiveData.value?.data as? CalculateCart?)?.promoV2Data?.state
                    }
                    // CartDialogHolder is a shared object. Its fields are overwritten here and the
                    // object itself is posted, so each use must fill it again first.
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
                            trackCartConfirmationViewCancelled(this@CartFragmentViewModel, "cart")
                        }
                    }
                    cartActionEvent.setValue(ConsumableEvent(CartDialogHolder))
                    trackCartConfirmationViewImpression("cart")
                }
            }
            NextActionType.PLACE_ORDER -> {
                if (handleInterstitial()) {
                    return
                }
                // Unforced, from the payment eligibility state; MAKE_FORCED_ORDER below forces it
                // from MAKE_ORDER.
                cartRepo.placeOrder(false, OrderStates.PAYMENT_ELIGIBILITY)
                trackCartInfo()
            }
            NextActionType.RETRY_PLACE_ORDER -> {
                // A retry runs without the interstitial check.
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
                cartRepo.placeOrder(true, OrderStates.MAKE_ORDER)
            }
            NextActionType.REVERT_GOLD_UNLOCK_AND_SHOW_PROMO -> {
                // The gold action is 2 or 9, chosen by whether the curator's gold state has
                // snackbar data. It runs inside trackAndPerformAction with 7 so an unlock change
                // is tracked, and promos open after it.
                val goldStateType = if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData == null) 2 else 9
                trackAndPerformAction(7) { cartRepo.performGoldAction(goldStateType) }
                openPromos()
            }
            NextActionType.REVERT_GOLD_UNLOCK -> {
                val goldStateType = if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData == null) 2 else 9
                trackAndPerformAction(7) { cartRepo.performGoldAction(goldStateType) }
            }
            NextActionType.TYPE_OPEN_SUGGESTED_PAYMENT_OPTIONS_BOTTOMSHEET -> {
                // Opens the payment kit's retry page only with both payments data and an
                // instrument, throwing when the context lookup yields no activity. The result
                // comes back with request code 907.
                val openPendingPaymentsBottomSheet = {
                    if (cartRepo.paymentDataProvider.paymentsData != null && cartRepo.paymentDataProvider.paymentInstrument != null) {
                        val paymentsData = cartRepo.paymentDataProvider.paymentsData!!
                        val paymentInstrument = cartRepo.paymentDataProvider.paymentInstrument!!
                        val paymentKitHelper = cartRepo.paymentSDKClient
                        val businessActivityContext = paymentKitHelper.context
                        val request = RetryPaymentMethodRequest(paymentInstrument, CartRepoImpl.getRetryPaymentData(paymentsData), null)
                        paymentKitHelper.ensureInitialized()
                        val activity = kotlinx.coroutines.flow.e.k(businessActivityContext)
                            ?: throw RuntimeException("[CRASH] Activity context not provided")
                        val intent = PaymentRetryIntentBuilder.createIntent(activity, request, "suggested_payments_options")
                        cartRepo.startActivityForResultLiveData.postValue(Pair(intent, 907))
                    }
                }

                // The suggested payments bottom sheet is shown a limited number of times, with a minimum gap between two showings
                var doOpenPendingPaymentsBottomSheet = false
                // Both limits must be configured. For example, with at most 3 showings and 60
                // seconds, a sheet shown once 90 seconds ago opens again, and the count and time
                // are updated. In every other case the order goes to PLACE_ORDER, interstitial
                // check included.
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
                    PaymentKitState.bottomSheetShownCount++
                    PaymentKitState.lastBottomSheetShownTime = System.currentTimeMillis()
                }
                else
                    handleNextAction(NextActionType.PLACE_ORDER, null)
            }
            NextActionType.UNLOCK_GOLD -> {
                val goldStateType = if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData == null) 2 else 9
                trackAndPerformAction(7) { cartRepo.performGoldAction(goldStateType) }
            }
            NextActionType.CALCULATE_CART -> {
                cartRepo.calculateCart()
            }
            NextActionType.REMOVE_PROMO-> cartRepo.updatePromo(null)
            NextActionType.REMOVE_CONTACT -> {
                cartRepo.contactDetails = null
                cartRepo.calculateCart()
            }
            NextActionType.KYC_VERIFICATION_FLOW -> {
                // Reads the KYC action from the checkout button; nothing opens when it is missing.
                val data = cartRepo.cartDataLiveData.value?.checkoutButtonData?.rightButtonData?.clickAction?.actionData as? OpenKycFlowActionData
                if (data != null) {
                    nextActionLiveData.postValue(CartNextActionData(NextActionType.KYC_VERIFICATION_FLOW, getKycBundle(data)))
                }
            }
            NextActionType.CLOSE_CART -> {
                // setValue on the dismiss event, so main thread only.
                cartDismissEvent.setValue(null)
            }

            NextActionType.REMOVE_GOLD_MEMBERSHIP -> {
                cartRepo.updateGoldPlan(null)
            }
            else -> {
            }
        }

        // Types without an entry here are tracked by their enum name, an empty-safe string;
        // OPEN_LOGIN is tracked as "link-payment-method".
        nextActionData?.let {
            var goldNextAction: String? = ListUtils.getNonNullString(nextActionData.nextActionType?.name)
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

            // An update-address tap also sends a location click event with the location tracking
            // id.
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
                cartRepo.cartHelper.utility.getBillSummaryJson(),
                abFlag = getAB(cartRepo))
        }
    }
    private val callbackDispatcher: CallbackDispatcher
    val mediatorLiveData: MediatorLiveData<*>

    /**
     * Ignored when the server disables address change, with no tracking. Pickup opens directions
     * to the pickup point. Delivery opens the location flow unless the address is locked: the
     * new-user flow through openLocationSearch only when the response says the user has no saved
     * addresses, else the search page. The tap is tracked in every case past the first check.
     */
    fun onChangeLocationClicked() {
        val data = cartRepo.cartDataLD.value
        if (data?.shouldDisableAddressChange == true) return
        if (isPickupMode(cartRepo)) {
            cartRepo.pickupAddress?.pickupDirection?.let {
                CartUtils.getDirectionsUri(it.location.latitude, it.location.longitude).apply {
                    uriEvent.postValue(ConsumableEvent(this))
                }
            }
        } else if (!cartRepo.isAddressChangeLocked()) {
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
            cartConfigMode?.name,
            null,
            6291448
        )
    }

    /**
     * Posts MENU_ADD_NEW with the item's ids, position, source from getSuperAddOnSource without
     * the reorder default, and the menu's customisation config. A missing category name becomes
     * empty.
     */
    fun openAddNewMenuItem(orderItem: OrderItem, position: Int) {
        val args = Bundle()
        args.also {
            it.putString("item_id", orderItem.item_id)
            it.putInt("position", position)
            it.putString("uuid", orderItem.uuid)
            it.putString("category_id", orderItem.categoryId)
            it.putString("source", getSuperAddOnSource(orderItem, false))
            it.putString("menu_name", orderItem.categoryName ?: "")
            it.putSerializable(
                "customisation_config",
                cartRepo.menuInfo?.customisationConfig
            )
            nextActionLiveData.postValue(CartNextActionData(NextActionType.MENU_ADD_NEW, args))
        }
    }

    /**
     * Passes the contact id (empty when none), the cart post-back params and the restaurant id to
     * the change-phone screen.
     */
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



    fun onActionItemClicked(data: ActionItemData) {
        // Posts the action as a gold action with position 6.
        onGoldActionClicked(6, data)
    }

    /**
     * The listener routes the picker's button actions back through processActionData, so an action
     * such as "clear_scheduling_slot" there is handled like any server action.
     */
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
                        processActionData(actionItemData, null)
                    }
                }
                
            )
        )
    }

    /**
     * Users past the new-user stage get the phone step; that means a verified user, a deliverable
     * selected address, pickup, or saved addresses. Everyone else gets the new-user flow. Both get
     * the same verification bundle, and the tap is tracked with the phone-verified flag.
     */
    fun onPhoneNumberTapped() {
        when {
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

    /**
     * The promo page version comes from the offer snippet's flag, then the promo v2 data's, and is
     * v2 when neither is set. The intent model carries the payment method, order type, post-back
     * params and subtotal, the subtotal being empty when unknown.
     */
    fun openPromos() {
        val cartData = cartRepo.cartDataLD.value
        val isPromosV2Enabled = cartData?.promoCodeOfferSnippetData?.isV17FlowEnabled
            ?: cartData?.promoV2Data?.isV17FlowEnabled ?: true
        cartRepo.run {
            val intentModel = PromoActivityIntentModel(
                resId = resId,
                paymentMethodId = paymentDataProvider.paymentMethodId,
                orderType = if (isPickupMode(cartRepo)) "pickup" else "delivery",
                cartPostBackParams = cartPostBackParams,
                paymentId = paymentDataProvider.selectedPaymentType,
                orderCost = cart.utility.getSubTotal2()?.total_cost?.toDouble()?.toString() ?: "",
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

    /**
     * First stops and drops the shared periodic task runner, so its listeners and pending
     * callbacks do not run once the reload starts. Then the rider tip, when set, is added to the
     * cart and written back as a Double, and the cart reloads. tabName becomes loadCart's checkout
     * type and isAddressWidgetAdded its isCheckoutCall.
     */
    fun clearTipAndCheckout(tabName: String?, isAddressWidgetAdded: Boolean) {
        PeriodicTaskRunner.sharedInstance?.run {
            this.listeners?.clear()
            this.handler?.removeCallbacksAndMessages(null)
            PeriodicTaskRunner.sharedInstance = null
        }

        cartRepo.run {
            runnrTipAmount?.toDouble()?.also { runnrTipAmount ->
                cart.addTip(runnrTipAmount)
                this.runnrTipAmount = runnrTipAmount
            }
            loadCart(isCheckoutCall = isAddressWidgetAdded, checkoutType = tabName)
        }
    }

    fun onCheckboxStateChanged(data: ActionItemData) {
        this.processActionData(data)
    }

    /**
     * Undoes what outlives the view model: the timer handler's callbacks, the EventBus
     * subscription, queued tracking, the repository's jobs, poller and coroutine context, and the
     * four observeForever observers from init.
     */
    override fun onCleared() {
        cartRepo.timerHandler.value.removeCallbacksAndMessages(null)
        EventBus.unsubscribe(CanonicalNameKey, cartEventListener)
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
        cartRepo.cartActionLD.removeObserver(quickDeliveryObserver)
        cartRepo.actionLD.removeObserver(actionHandler)
        cartRepo.retryPaymentLD.removeObserver(retryPaymentObserver)
        cartRepo.calculateCartLD.removeObserver(genericBottomSheetObserver)
    }

    /**
     * Named dialog tags take their own path and return; unlock and revert run the same 2-or-9
     * choice as handleNextAction. Any other tag performs actionButton as the gold action, tracked.
     */
    override fun onGoldDialogActionClicked(actionButton: Int, dialogTag: String?) {
        when (dialogTag) {
            "REMOVE_GOLD_MEMBERSHIP" -> {
                cartRepo.updateGoldPlan(null)
                return
            }
            "CHANGE_PAYMENT" -> {
                handleNextAction(NextActionType.CHANGE_PAYMENT, null)
                return
            }
            "UNLOCK_GOLD" -> {
                val action = if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData == null) 2 else 9
                this.trackAndPerformAction(7) {
                    cartRepo.performGoldAction(action = action)
                }
                return
            }
            "REVERT_GOLD_UNLOCK" -> {
                val action = if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData == null) 2 else 9
                this.trackAndPerformAction(7) {
                    cartRepo.performGoldAction(action = action)
                }
                return
            }
        }

        this.trackAndPerformAction(7) {
            cartRepo.performGoldAction(action = actionButton)
        }
    }

    override fun onImageTextType15V2ActionClick(item: V2ImageTextSnippetDataType15?) {
        // Runs the snippet's click action; without one nothing happens.
        item?.clickAction?.let {
            processActionData(it, null)
        }
    }

    override fun onImageTextType15V2BottomActionClick(item: V2ImageTextSnippetDataType15?) {
        // Runs the bottom button's click action; without one nothing happens.
        item?.bottomButton?.clickAction?.let {
            processActionData(it, null)
        }
    }

    /**
     * Three button action types are handled and return at once: a generic popup dialog, a snippet
     * state request whose success action runs next, and a credit toggle. Otherwise the
     * right-action flag is set and the item's own click action runs, or the button's when the item
     * has none.
     */
    override fun onImageTextType15V2RightActionClick(item: V2ImageTextSnippetDataType15?) {
        (item?.button)?.let {
            UiKitTracker.tracker.trackEvent(
                it,
                "tap"
            )
        }
        (item?.button?.clickAction?.takeIf { item?.button != null }?.actionType)?.let {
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
                        // This return leaves the whole method when the flag is null; takeIf above
                        // already rules that out.
                        cartRepo.applyZCredit(isAppliedCredit ?: return)
                    }
                    return
                }
            }
        }
        // Set before the fallback action runs, so the repository sees the flag while handling it.
        cartRepo.rightActionClicked = true
        item?.takeIf { it.clickAction != null }?.clickAction?.let {
            this.processActionData(it)
            return
        }?: run {
            item?.takeIf { it.button != null }?.button?.clickAction?.also {
                this.processActionData(it)
            }
        }
    }

    /**
     * Updates the item in the repository and tracks super add-on changes. When a super add-on
     * drops to zero, it tries to put the item back into the recommendation rail. An emptied cart
     * clears the instructions and dismisses the page.
     */
    fun onCartItemChanged(orderItem: OrderItem, position: Int?) {
        cartEdited = true
        cartRepo.updateItem(orderItem, "cart")
        if(isItemFromSuperAddOnSource(orderItem)) {
            trackSuperAddonItemAddedOrRemoved(orderItem, position, false)
            if (orderItem.quantity == 0) {
                val recommendationsResponse = cartRepo.recommendedData
                recommendationsResponse?.let { data ->
                    if(data.orderItemsData != null) {
                        // With an order-items list, the whole recommendations response is sent
                        // again to redraw.
                        cartRepo.recommendationsLiveData.value = Resource.success(data)
                    }
                    else if(data.railData != null) {
                        // Rail example: rail [A, B, C, D], C removed at 2, A and D still in the
                        // cart. B is unselected (count 1), and A sits before C and counts as
                        // removed (1). D is selected after C and counts nowhere. The position is 2
                        // - 1 = 1, within bounds, so C goes back at 1.
                        val orderItemData = data.railData?.items ?: emptyList()
                        val allItemIds = CartItemCurator.curateAllIds(cartRepo.selectedItems, cartRepo)
                        val removedPositionInRail = orderItemData.indexOfFirst {
                            it.itemId == orderItem.item_id
                        }
                        var removedCount = 0
                        var curatedRecommendedCount = 0
                        // Count rail items that are neither selected nor the removed item
                        orderItemData.forEachIndexed { index, cartSuperAddOnData ->
                            val isRemovedItem = cartSuperAddOnData.itemId == orderItem.item_id
                            if(!cartDataCurator.recommendationsCurator.isIdInSelectedItems(cartSuperAddOnData.itemId, allItemIds) && !isRemovedItem){
                                curatedRecommendedCount++
                            }else if(index < removedPositionInRail){ // Items before the removed item that are selected or removed
                                removedCount++
                            }
                        }
                        // Put the removed item back into the rail when unselected recommendations remain
                        if (curatedRecommendedCount > 0) {
                            var positionToAdd = removedPositionInRail - removedCount
                            ListUtils.getItemAtPosition(removedPositionInRail, orderItemData)?.let { itemAtRemovedPosition ->
                                cartDataCurator.recommendationsCurator.getRailItemData(itemAtRemovedPosition, data)?.let {
                                    // A titleMinLines of -1 becomes 1.
                                    it.titleMinLines = cartDataCurator.recommendationsCurator.titleMinLines.takeUnless { it == -1 } ?: 1
                                    it.subResNameToBeShown = cartDataCurator.recommendationsCurator.subResNameToBeShown
                                    // Keep the insert position within the remaining recommendations
                                    if (positionToAdd < 0) {
                                        positionToAdd = 0
                                    } else if (positionToAdd > curatedRecommendedCount) {
                                        positionToAdd = curatedRecommendedCount - 1
                                    }
                                    recommendedRailData.postValue(
                                        UniversalAdapterMutationRule.InsertAt(
                                            it,
                                            positionToAdd
                                        )
                                    )
                                }
                            }
                        }else {
                            // No unselected recommendation remains, so the whole response is sent
                            // again instead of inserting one item.
                            cartRepo.recommendationsLiveData.value = Resource.success(data)
                        }
                    }
                }

            }
        }

        // Every change is tracked, super add-on or not.
        MenuTrackingImpl.trackCartItemChange(
            trackSource = "cart",
            initSource = cartRepo.initModel.source,
            orderType = cartRepo.initModel.orderType,
            resId = cartRepo.resId,
            resName = cartRepo.restaurant?.name,
            orderItem = orderItem
        )
        // setValue on the dismiss event, so this must run on the main thread.
        if (cartRepo.isCartEmpty) {
            cartRepo.specialInstruction = null
            cartDismissEvent.setValue(null)
        }
    }

    override fun openGoldPlanPage(goldPlanInitModel: GoldPlanBottomSheetFragment.InitModel) {
        // Set directly, so this must run on the main thread.
        this.goldPlanBottomSheetEvent.value = ConsumableEvent(goldPlanInitModel)
    }

    override fun openMenuPage() {
        // Opening the menu closes the cart through CLOSE_CART.
        performNextAction(this, NextActionType.CLOSE_CART)
    }
}
