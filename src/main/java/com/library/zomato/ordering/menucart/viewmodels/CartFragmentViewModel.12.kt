package com.library.zomato.ordering.menucart.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.location.SessionIdStore
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.utils.LocationAnalytics
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextClickListener
import com.zomato.ui.lib.organisms.snippets.textbutton.interaction.TextButtonClickListener
import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.basePaymentHelper.PaymentMethodData

class CartFragmentViewModel : ViewModel(), GoldCartHelper, TextButtonClickListener, ImageTextClickListener {

    lateinit var cartRepo: CartRepoImpl
    lateinit var cartButtonData: MutableLiveData<NewCartButton.CartButtonData>
    lateinit var cartTitleLiveData: androidx.lifecycle.MutableLiveData<*>
    lateinit var voidEvent: EventLiveData<Void>
    lateinit var paymentSDKClient: PaymentKitHelper
    var hasPendingPayment: Boolean = false

    class Factory(
            val cartMode: CartMode,
            val paymentSDKClient: PaymentKitHelper,
            val sharedModel: CartSharedModel
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * The cast is unchecked: create returns this view model whatever class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
        }
    }

    companion object

    /**
     * Builds the checkout button state and posts it to cartButtonData. Server checkout data is
     * used when it is complete; otherwise a local checklist of steps picks the title and action.
     * Impressions are tracked along the way.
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

        var nextActionType = "payment"
        if (isCheckoutTitlesValid) {
            checkoutButtonData = cartRepo.cartData.value?.checkoutButtonData
            // The server's rightTitle fills the button's left title, and its leftTitle fills the
            // right one.
            leftTitleText = ListUtils.nonNullString(checkoutButtonData?.rightButtonData?.rightTitle?.text)
            rightTitleText = ListUtils.nonNullString(checkoutButtonData?.rightButtonData?.leftTitle?.text)
            subtitleText = ListUtils.nonNullString(checkoutButtonData?.rightButtonData?.leftSubtitle?.text)
            messageText = checkoutButtonData?.messageContainer?.title?.text ?: cartRepo.paymentDataProvider.paymentInstrument?.description ?: ""
            leftTitleTextColor = checkoutButtonData?.messageContainer?.title?.color?.let { ZColorData.Companion.create(it, R.attr.themeColor500) }
            bgColor = checkoutButtonData?.messageContainer?.bgColor?.let { ZColorData.Companion.create(it, R.attr.themeColor050) }
            buttonNextActionType = getNextActionType(checkoutButtonData?.rightButtonData?.clickAction)
            // A missing shouldHideLeftView counts as hidden, so the arrow shows only when it is
            // explicitly false.
            showRightArrow = !(checkoutButtonData?.shouldHideLeftView ?: true)
            showCheckoutPseudoButton = !(cartRepo.cartData.value?.checkoutButtonData?.rightButtonData?.isDisabled ?: false)
            snackBarMovData = getSnackBarMovCheckoutData(cartRepo)
            val isSnackBarDataEmpty = snackBarMovData == null
            // With minimum-order snackbar data present, the pseudo button shows only if
            // acceptBelowMinOrder is true; null hides it.
            if (!isSnackBarDataEmpty) {
                showCheckoutPseudoButton = cartRepo.dynamicMinimumOrderValue?.acceptBelowMinOrder ?: false
            }
            nextActionType = "o2"
        } else {
            // A non-blank server left title with a blank right title or subtitle skips the
            // checklist and uses the server data without right texts.
            if (cartRepo.cartData.value?.checkoutButtonData?.rightButtonData?.leftTitle?.text.isNullOrBlank()) {
                // Defaults for the checklist. Only the place-order step sets the right title,
                // subtitle or snackbar.
                rightTitleText = ""
                subtitleText = ""
                snackBarMovData = null
                showCheckoutPseudoButton = true
                // Branch order is the priority: the first unmet step wins. The steps run user
                // details, phone/name, address, delivery availability, PIN, payment instrument,
                // place order, then change payment.
                when {
                    // The new-user flow needs all four conditions: unverified user, no usable
                    // delivery address, not pickup, and no saved addresses.
                    !hasVerifiedUser(cartRepo) && !(hasSelectedAddress(cartRepo) && isRestaurantDeliveryAvailable(cartRepo)) && !isPickupMode(cartRepo) &&
                            !(cartRepo.cartData.value?.userHasAddresses ?: false) -> {
                        leftTitleText = ResourceHelper.getString(R.string.order_add_personal_details)
                        buttonNextActionType = NextActionType.OPEN_NEW_USER_FLOW
                    }
                    !hasVerifiedUser(cartRepo) -> {
                        leftTitleText = if (!TextUtils.isEmpty(cartRepo.userName)) ResourceHelper.getString(R.string.enter_phone_number_at_next_step) else ResourceHelper.getString(R.string.enter_your_name_at_next_step)
                        buttonNextActionType = NextActionType.ADD_PHONE
                    }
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
                    // Elvis binds tighter than &&, so a null address counts as not requiring a
                    // PIN.
                    cartRepo.isPinRequired && cartRepo.selectedLocation.userAddress?.isPinRequired ?: false && !isPickupMode(cartRepo) -> {
                        leftTitleText = ResourceHelper.getString(R.string.order_add_pin)
                        buttonNextActionType = NextActionType.ADD_PIN
                    }
                    cartRepo.paymentDataProvider.paymentInstrument == null -> {
                        leftTitleText = ResourceHelper.getString(R.string.payment_add_payment)
                        buttonNextActionType = NextActionType.ADD_PAYMENT
                        showRightArrow = true
                    }
                    // Any status other than "0", including null, reaches place order. "0" falls
                    // through to change payment.
                    !cartRepo.paymentDataProvider.paymentInstrument?.status.equals("0") -> {
                        leftTitleText = cartRepo.paymentDataProvider.paymentInstrument?.cartCheckoutText ?: ResourceHelper.getString(R.string.place_order)
                        snackBarMovData = getSnackBarMovCheckoutData(cartRepo)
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
                checkoutButtonData = cartRepo.cartData.value?.checkoutButtonData
                val colorDataValue = cartRepo.paymentDataProvider.paymentInstrument
                // The instrument's own checkout text takes priority over the server left title.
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

        // The flag is set after the first send, so this impression goes out at most once per
        // view-model instance.
        if (!hasPendingPayment) {
            val locationEvent = LocationAnalytics.createLocationEvent()
            locationEvent.action = "CartUpdateLocationButtonImpression"
            locationEvent.setSessionId(13, SessionIdStore.getSessionId())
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
        // Payment row details are attached only when an instrument exists and the arrow is shown.
        val cartPaymentData = if (cartRepo.paymentDataProvider.paymentInstrument != null && showRightArrow)
            CartPaymentData(PaymentMethodData(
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
        // A message text takes priority. The snackbar text is tracked only when there is no
        // message, and it is always labelled "o2".
        if (messageText.isNotEmpty()) {
            trackSnackbarMessage(messageText, nextActionType)
        } else if (!snackBarMovData?.text?.text.isNullOrEmpty()) {
            trackSnackbarMessage(snackBarMovData?.text?.text.toString(), "o2")
        }
        cartButtonData.cartButtonPaymentData = cartPaymentData
        // The checkout impression is tracked only in foreground mode. The button is still posted
        // either way.
        if (isForegroundMode()) {
            val checkoutEvent = AnalyticsEvent.AnalyticsEventBuilder()
            checkoutEvent.action = "CartCheckoutMessageImpression"
            checkoutEvent.restaurantId = cartRepo.resId.toString()
            checkoutEvent.facebookEventName = cartButtonData.nextActionType.toString()
            checkoutEvent.foodItem = cartRepo.totalAmount
            checkoutEvent.userActionTaken = cartRepo.paymentDataProvider.getSelectedPaymentName()
            checkoutEvent.orderType = cartRepo.serviceType
            checkoutEvent.itemName = cartButtonData.messageText
            JumboTracker.track(checkoutEvent.build())
        }
        // The local cartButtonData shadows the LiveData property, hence this. postValue allows
        // calls off the main thread.
        this.cartButtonData.postValue(cartButtonData)
    }

}
