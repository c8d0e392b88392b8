package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.data.kyc.OpenKycFlowActionData
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.ResultType
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.location.useraddress.PredictedAddressClickActionData
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.library.zomato.ordering.utils.AnalyticsTracker
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.library.paymentskit.PaymentSDKClient
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextSnippetType15Interaction
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonSnippet
import kotlin.jvm.internal.t
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

class CartFragmentViewModel : ViewModel(), GoldCartHelper, TextButtonSnippet.InteractionListener, ImageTextSnippetType15Interaction {

    val cartRepo: CartRepoImpl
    val errorCartItemAddition = EventLiveData<Void?>()

    class CartViewModelFactory(val cartMode: CartMode, val paymentSDKClient: PaymentSDKClient, val sharedModel: CartSharedModel) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory always builds a CartFragmentViewModel. The
            // cast is unchecked.
            return CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
        }
    }

    val actionHandler: CartOrderObserver?

    companion object {
        @JvmStatic
        fun getPhoneVerificationArgs(cartRepoImpl: CartRepoImpl): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("PhoneVerificationFragment", true)
            bundle.putInt("res_id", cartRepoImpl.resId)
            bundle.putBoolean("display_phone_no", true)
            bundle.putString("source", "order_cart_page")
            // The user's own country code takes precedence. Otherwise the restaurant's ISD code is
            // used, and 0 if neither exists.
            if (!TextUtils.isEmpty(cartRepoImpl.user?.phoneCountryCode)) {
                // The country code must be decimal digits, since parseInt throws
                // NumberFormatException on anything else; "44" becomes 44. The emptiness check
                // above means the empty-string fallback is never parsed.
                bundle.putInt("country_isd_code", Integer.parseInt(cartRepoImpl.user?.phoneCountryCode ?: ""))
            } else {
                bundle.putInt("country_isd_code", cartRepoImpl.restaurant?.countryISDCode ?: 0)
            }
            bundle.putBoolean("is_phone_verified", cartRepoImpl.user?.isPhoneVerified ?: false)
            bundle.putString("phone", cartRepoImpl.user?.phone)
            bundle.putString("delivery_alias", cartRepoImpl.userName)
            // A country id counts only when positive. Zero, negative or missing values fall back
            // to the restaurant's id, and then to 0.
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
                // Matching is case-sensitive, and two keys are lowercase. "CHANGE_PAYMENT_METHOD"
                // and "CHANGE_PAYMENT" map to different types, and "OPEN_MENU" maps to CLOSE_CART.
                // Unknown strings give NONE, the same as null.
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
            // MOV inclusions are applied only when a dynamic MOV exists and it lists included
            // charges. Otherwise the subtotal without BXGY, gold and free dish is used.
            val total = if (dynamicMov != null && includedCharges != null) {
                cartRepoImpl.getSubtotalAfterMovInclusions(includedCharges)
            } else {
                cartRepoImpl.subtotalWithoutBxgyGoldAndFreeDishForSalt
            }
            // A zero total returns null before any snackbar or limit check runs. As a result, the
            // "initial" branch below is reached only for negative totals.
            if (total == 0.0) return null

            cartRepoImpl.dynamicMinimumOrderValue?.apply {
                // A missing minimum amount is treated as 0, so a positive total never falls under
                // it and no MOV snackbar is shown.
                val minimumOrderValue: Double = minimumOrderAmount ?: 0.0

                when {
                    total <= 0.0 -> {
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

                    total < minimumOrderValue -> {
                        val movSnackbar = snackbar?.states
                            ?.find { it.state == "item_added" }
                            ?.itemAdded

                        // For example, a minimum of 199.0 and a total of 150.0 leave 49.0. Its
                        // formatted form replaces the "${min_order_amount}" placeholder in the
                        // title.
                        val remainingAmount = minimumOrderValue - total
                        val remainingAmountStr = MenuCartUIHelper.formatAmount(remainingAmount)

                        val titleStr = movSnackbar?.title?.text ?: ""
                        // The backslash keeps Kotlin from treating the placeholder as a string
                        // template, so the literal text is what gets matched.
                        val title = titleStr.replace("\${min_order_amount}", remainingAmountStr)
                        val titleData = ZTextData.create(13, movSnackbar?.title, title, maxLines = 2)

                        // An empty title skips the MOV snackbar and falls through to the limit
                        // check below.
                        if (!TextUtils.isEmpty(title))
                            return NewCartButton.CartButtonData.SnackBarMovCheckoutData(
                                titleData,
                                ZImageData.create(movSnackbar?.image, placeholderColor = R.color.color_transparent),
                                movSnackbar?.color ?: snackbar?.color
                            )
                    }
                }
            }

            // Limit errors are shown only when no MOV snackbar was returned above. They appear as
            // white text on a black bar with no image.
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

        // Only a positive address id counts as selected, and a missing address reads as 0.
        @JvmStatic
        fun hasSelectedAddress(cartRepoImpl: CartRepoImpl) =
            (cartRepoImpl.selectedLocation.userAddress?.id ?: 0) > 0

        @JvmStatic
        fun performNextAction(cartFragmentViewModel: CartFragmentViewModel, nextActionType: NextActionType) =
            cartFragmentViewModel.handleNextActionType(nextActionType, null)

        @JvmStatic
        fun performActionItem(cartFragmentViewModel: CartFragmentViewModel, actionItemData: ActionItemData) =
            cartFragmentViewModel.handleActionItem(actionItemData, null)

        @JvmStatic
        fun getNextActionType(data: ActionItemData?) =
            when {
                // A typed actionData decides the result even when actionType is set. actionType is
                // consulted only when actionData is null, and unknown values of either give NONE.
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
            // Without a KYC type no bundle is built and callers get null. Missing post-back params
            // are sent as an empty string.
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
                cartFragmentViewModel.cartRepo.cartDataProvider.utility.totalAmount.toString(),
                cartFragmentViewModel.cartRepo.paymentDataProvider.selectedPaymentName,
                cartFragmentViewModel.cartRepo.cartVoucherDataProvider.selectedVoucher?.voucherCode ?: ListUtils.listToString(cartFragmentViewModel.cartRepo.cartVoucherDataProvider.voucherCodes),
                cartFragmentViewModel.cartRepo.serviceType,
                cartFragmentViewModel.cartRepo.isGoldApplied.toString(),
                sourceFlow
            )
        }
    }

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
            currentCityEntityName = if (LocationFacade.getCurrentLocation()?.addressId == 0) LocationFacade.getCurrentLocation()?.entityName else null,
            locationContextCheckpoint = cartRepo.sharedModel.menuCartInitModelProvider.initParams?.get("location_context_checkpoint")
        )
    }

    // Tracks a gold unlock, or its revert, caused by the given action
    fun trackAndPerformAction(clickedType: Int, action: () -> Unit) {
        // The state is read before and after the action, so the action must update goldState
        // synchronously or no change will be seen. Only the first element of the pair is compared.
        val oldState = this.cartRepo.goldState.value?.first
        action.invoke()
        val newState = this.cartRepo.goldState.value?.first
        val unlockTracking = { AnalyticsTracker.trackGoldUnlockState(clickedType, 0) }
        val unlockRevertTracking = { AnalyticsTracker.trackGoldUnlockState(clickedType, 1) }

        // UNLOCK_COMPLETED_BUT_HIDDEN counts as unlocked, so moving between the two unlocked
        // states tracks nothing.
        val isOldUnlocked = oldState == GoldState.UNLOCK_COMPLETED || oldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN
        val isNewUnlocked = newState == GoldState.UNLOCK_COMPLETED || newState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN

        // Only a change between unlocked and not unlocked is tracked, passing 0 for an unlock and
        // 1 for a revert. An unchanged state tracks nothing.
        when {
            isOldUnlocked.not() && isNewUnlocked -> unlockTracking()
            isOldUnlocked && isNewUnlocked.not() -> unlockRevertTracking()
        }
    }

    fun trackPaymentFailureViewDismissed() {
        t.n(
            "CartPaymentFailureViewDismissed",
            cartRepo.resId.toString(),
            cartRepo.paymentTrackingId,
            cartRepo.paymentDataProvider.selectedPaymentName,
            cartRepo.cartVoucherDataProvider.selectedVoucher?.voucherCode ?: ListUtils.listToString(cartRepo.cartVoucherDataProvider?.voucherCodes),
            cartRepo.serviceType,
            cartRepo.isGoldApplied.toString()
        )
    }

    fun trackCartConfirmationViewImpression(sourceFlow: String?){
        AnalyticsTracker.trackCartEvent(
            "CartConfirmationViewImpression",
            cartRepo.resId.toString(),
            cartRepo.cartDataProvider.utility.totalAmount.toString(),
            cartRepo.paymentDataProvider.selectedPaymentName,
            cartRepo.cartVoucherDataProvider.selectedVoucher?.voucherCode ?: ListUtils.listToString(cartRepo.cartVoucherDataProvider.voucherCodes),
            cartRepo.serviceType,
            cartRepo.isGoldApplied.toString(),
            sourceFlow
        )
    }

    fun getInstructionsBundle(instructionsData: InstructionsDataWrapper): Bundle = Bundle().apply {
        putString("title", instructionsData.title ?: ResourceHelper.getString(R.string.title_add_instructions))
        putString("editTextSubtitle", instructionsData.bottomText?.text)
        putBoolean("isCashOrder", instructionsData.isCashOrder)
        putString("source", instructionsData.source?.value)
        // The cart's restaurant id is used when the instructions carry none.
        putInt("res_id", instructionsData.resId ?: cartRepo.resId)
    }
}
