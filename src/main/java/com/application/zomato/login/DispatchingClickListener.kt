/*
 * Routes clicks from many unrelated screens through a single View.OnClickListener: the constructor
 * fixes a host object, an integer actionIndex and a payload, and onClick casts host and payload to
 * the types that index expects before running that screen's handling. Branches 0 to 28 each pair
 * one host type with one payload type, and any other index, negatives included, falls to the
 * audio-player branch. Nothing is shared between branches, and the listener keeps no state of its
 * own beyond the three constructor fields. Whoever creates the listener must pass host and payload
 * matching the index, or the casts throw ClassCastException when the view is tapped.
 */
package com.application.zomato.login

import android.view.View
import android.widget.PopupMenu
import com.application.zomato.R
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.databinding.EmailOtpBinding
import com.application.zomato.login.v2.EmailOtpFragment
import com.application.zomato.login.v2.LoginEvent
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.viewholders.PostKeyViewHolder
import com.application.zomato.red.screens.cancelmembership.RefundGoldFeedbackActivity
import com.application.zomato.user.genericlisting.view.GenericListingFragment
import com.calvizo.calvizoCommonsKit.base.tracking.constants.AnalyticsEvent
import com.calvizo.calvizoCommonsKit.models.CartDeliveryInstructionData
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.CartDeliveryInstructionView
import com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction.FeatureData
import com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction.PrintIntroductionView
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.CrystalSnippetType2View
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeUploadFile.UploadFileData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeUploadFile.UploadFileView
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.TrackingEvent
import com.library.zomato.ordering.crystalrevolution.view.InstructionsBottomSheet
import com.library.zomato.ordering.data.CartOfferAvailableStripData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.dine.checkoutCart.view.DineCheckoutCartFragment
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.DineCheckoutBillItemViewHolder
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeFragment
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemsData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.viewholders.CartActionViewHolderV2
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartActionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartButtonViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartV2ViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartViewHolderCallbacks
import com.library.zomato.ordering.menucart.views.CartOosRecommendationFragment
import com.library.zomato.ordering.menucart.views.LocationCorrectionPromptFragment
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet
import com.library.zomato.ordering.order.address.ui.AddressOptionsMenuListener
import com.library.zomato.ordering.order.address.ui.AddressTooltipController
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.order.address.ui.viewholder.AddressTooltipViewHolder
import com.library.zomato.ordering.uikit.OrderingUiKit
import com.library.zomato.ordering.utils.DineEventKey
import com.zomato.commons.events.AppEvent
import com.zomato.commons.events.AppEventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.StringHelper
import com.zomato.crystal.data.InstructionData
import com.zomato.crystal.viewmodel.AudioPlayerViewModel
import com.zomato.loginkit.callbacks.GoogleLoginCallback
import com.zomato.loginkit.helpers.GoogleLoginHelper
import com.zomato.ui.android.animations.AnimationHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInputValidator
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import payments.zomato.upibind.sushi.data.LoginAnalytics

/**
 * Shared click listener; [actionIndex] selects which screen's click handling runs on [host] and [payload].
 */
class DispatchingClickListener(@JvmField val host: Any?, @JvmField val actionIndex: Int, @JvmField val payload: Any?) : View.OnClickListener {
    /**
     * view is used only by the login email path, the delayed dialog path and the address popup
     * anchor; the other branches ignore it, so a null view affects only those three.
     */
    override fun onClick(view: View?) {
        when (actionIndex) {
            0 -> {
                val zomatoActivity = host as ZomatoActivity
                val loginOptionButtonV2 = payload as LoginOptionButtonV2
                // The type match ignores case, so "Google" and "GOOGLE" both take the Google path;
                // a type other than facebook, google or email makes the tap do nothing, with no
                // toast.
                if ("facebook".equals(loginOptionButtonV2.type, ignoreCase = true)) {
                    // A null enabled counts as disabled, so only an explicit true proceeds; null
                    // or false shows the temporarily-disabled toast instead.
                    if (loginOptionButtonV2.enabled != null && (loginOptionButtonV2.enabled as Boolean)) {
                        zomatoActivity.closeKeyboard()
                        // While a login request is in flight the keyboard is still closed but no
                        // second Facebook login starts and nothing is logged.
                        if (!zomatoActivity.isRequestInFlight) {
                            zomatoActivity.launchFacebookLogin()
                            LoginAnalytics.loginInstance.logLoginPageFeaturesTapped("continue_with_facebook", zomatoActivity.loginSource, zomatoActivity.getAnalyticsSource())
                        }
                    } else {
                        zomatoActivity.showToast(ResourceHelper.getString(R.string.the_login_option_you_selected_is_temp_disabled))
                    }
                } else if ("google".equals(loginOptionButtonV2.type, ignoreCase = true)) {
                    if (loginOptionButtonV2.enabled != null && (loginOptionButtonV2.enabled as Boolean)) {
                        zomatoActivity.closeKeyboard()
                        if (!zomatoActivity.isRequestInFlight) {
                            zomatoActivity.loginHelperInstance.trackSimpleEvent("tapped_google")
                            // The Google helper is created lazily on the first tap and reused on
                            // later taps, so repeated taps connect through the same helper
                            // instance.
                            if (zomatoActivity.googleLoginHelper == null) {
                                zomatoActivity.googleLoginHelper = GoogleLoginHelper(zomatoActivity)
                            }
                            // Re-read from the activity after the lazy assignment so the null
                            // check covers the property's current value.
                            val googleLoginHelper = zomatoActivity.googleLoginHelper
                            if (googleLoginHelper != null) {
                                googleLoginHelper.connect(GoogleLoginCallback(zomatoActivity))
                            }
                            LoginAnalytics.loginInstance.logLoginPageFeaturesTapped("continue_with_google", zomatoActivity.loginSource, zomatoActivity.getAnalyticsSource())
                        }
                    } else {
                        zomatoActivity.showToast(ResourceHelper.getString(R.string.the_login_option_you_selected_is_temp_disabled))
                    }
                } else if ("email".equals(loginOptionButtonV2.type, ignoreCase = true)) {
                    // The email option does not check isRequestInFlight, unlike Facebook and
                    // Google, so it opens the login page even during a pending request.
                    if (loginOptionButtonV2.enabled != null && (loginOptionButtonV2.enabled as Boolean)) {
                        zomatoActivity.closeKeyboard()
                        zomatoActivity.openLoginPage(view)
                        LoginAnalytics.loginInstance.logLoginPageFeaturesTapped("continue_with_email", zomatoActivity.loginSource, zomatoActivity.getAnalyticsSource())
                    } else {
                        zomatoActivity.showToast(ResourceHelper.getString(R.string.the_login_option_you_selected_is_temp_disabled))
                    }
                }
            }
            // Email OTP continue: host is the screen binding and payload the fragment that owns
            // the view model.
            1 -> {
                val emailOtpBinding = host as EmailOtpBinding
                val emailOtpFragment = payload as EmailOtpFragment
                // When the continue button reports it cannot proceed, the tap is ignored entirely,
                // including the analytics event.
                if (emailOtpBinding.continueButton.canProceed()) {
                    val emailVerificationViewModel = emailOtpFragment.viewModel
                    LoginAnalytics.loginInstance.sendEvent("tapped_login_continue")
                    // Sets a LoginEvent on pendingEvents carrying the view model's current email
                    // and verification source key, both read at tap time.
                    emailVerificationViewModel.pendingEvents.setValue(LoginEvent.HandleLoginButtonClick(emailVerificationViewModel.email, emailVerificationViewModel.verificationSourceKey))
                }
            }
            2 -> {
                val mediaSnippetType1VideoView = host as MediaSnippetType1VideoView
                val resMenuCartActivity = payload as ResMenuCartActivity
                val videoVM: BaseVideoVM? = mediaSnippetType1VideoView.videoVM
                val player = videoVM?.player
                // Idle means a player exists and is not playing; if videoVM or its player is null,
                // isPlayerIdle is false, so the tap still reaches the cart-bar logic below.
                // Example: videoVM null gives player null, isPlayerIdle false, and the branch
                // proceeds.
                val isPlayerIdle = player != null && !player.isPlaying()
                if (!isPlayerIdle) {
                    val cartBar = resMenuCartActivity.binding?.cartBar
                    // With the cart bar hidden, the tap plays the hint animation instead of
                    // stopping the video.
                    if (cartBar != null && cartBar.visibility == View.GONE) {
                        resMenuCartActivity.startHintAnimation()
                    } else {
                        resMenuCartActivity.stopVideoAndTrack()
                    }
                }
            }
            // Menu-cart button: click tracking is attempted first and the button's clickAction is
            // handed to the activity regardless of whether tracking ran.
            3 -> {
                val buttonData = host as ButtonData
                val resMenuCartActivity = payload as ResMenuCartActivity
                val uiKitProvider = kotlin.jvm.internal.t.h
                if (uiKitProvider != null) {
                    val trackingProvider = uiKitProvider.getTrackingProvider()
                    if (trackingProvider != null) {
                        trackingProvider.trackClick(buttonData)
                    }
                }
                resMenuCartActivity.handleClickAction(buttonData.clickAction)
            }
            // Passes the payload action item unchanged to the view holder's listener as a
            // rating-info click.
            4 -> {
                val postKeyViewHolder = host as PostKeyViewHolder
                val actionItemData = payload as ActionItemData
                postKeyViewHolder.listener.onRatingInfoClicked(actionItemData)
            }
            5 -> {
                val refundGoldFeedbackActivity = host as RefundGoldFeedbackActivity
                val actionItemData2 = payload as ActionItemData
                // The third argument to resolveActionItem is passed as null here.
                resolveActionItem(refundGoldFeedbackActivity, actionItemData2, null)
            }
            // The fragment's actionHandler is optional; with no handler the tap is dropped and the
            // payload is not read.
            6 -> {
                val genericListingFragment = host as GenericListingFragment
                val buttonData2 = payload as ButtonData?
                val actionHandler = genericListingFragment.actionHandler
                if (actionHandler != null) {
                    actionHandler.handleAction(buttonData2!!.clickAction)
                }
            }
            // The payload may be null and is forwarded as-is to the view's interaction, if one is
            // set.
            7 -> {
                val cartDeliveryInstructionView = host as CartDeliveryInstructionView
                val cartDeliveryInstructionData = payload as CartDeliveryInstructionData?
                val interaction = cartDeliveryInstructionView.interaction
                if (interaction != null) {
                    interaction.onCartDeliveryInstructionSnippetClicked(cartDeliveryInstructionData)
                }
            }
            // Only the feature's bottomSheetKnowMore value is forwarded, not the whole
            // FeatureData.
            8 -> {
                val printIntroductionView = host as PrintIntroductionView
                val featureData = payload as FeatureData
                val interaction = printIntroductionView.interaction
                if (interaction != null) {
                    interaction.onPrintKnowMoreClicked(featureData.bottomSheetKnowMore)
                }
            }
            // The interaction callback runs first; click tracking for the right button follows and
            // does not depend on whether an interaction exists.
            9 -> {
                val crystalSnippetType2View = host as CrystalSnippetType2View
                val crystalSnippetDataType2 = payload as CrystalSnippetDataType2?
                val interaction = crystalSnippetType2View.interaction
                if (interaction != null) {
                    interaction.onCrystalSnippetType2SecondButtonClicked(crystalSnippetDataType2)
                }
                val rightButton: BaseTrackingData? = crystalSnippetDataType2!!.rightButton
                // Tracking is skipped when the snippet has no right button or that button opts out
                // through disableClickTracking().
                if (rightButton != null && !rightButton.disableClickTracking()) {
                    val uiKitProvider = kotlin.jvm.internal.t.h
                    if (uiKitProvider != null) {
                        val trackingProvider = uiKitProvider.getTrackingProvider()
                        if (trackingProvider != null) {
                            trackingProvider.trackClick(crystalSnippetDataType2.rightButton)
                        }
                    }
                }
            }
            // A null payload gives a null choiceType to onOrientationSettingClicked rather than
            // skipping the call.
            10 -> {
                val printSettingsView = host as PrintSettingsView
                val choiceData = payload as PrintSettingData.SettingData.RightSectionData.ChoiceData?
                val interaction = printSettingsView.interaction
                if (interaction != null) {
                    interaction.onOrientationSettingClicked(choiceData?.choiceType)
                }
            }
            // With no interaction set, neither the upload analytics event nor the file-selection
            // callback happens.
            11 -> {
                val uploadFileView = host as UploadFileView
                val uploadFileData = payload as UploadFileData?
                val interaction = uploadFileView.interaction
                if (interaction != null) {
                    // The map's only entry is the event name, and the same map is passed as the
                    // event's properties, so the tracked event carries its own name as its only
                    // property.
                    val map = hashMapOf("event_name" to AnalyticsEvent.PrintFileUpload)
                    // Any exception thrown while building or tracking the event is logged through
                    // the analytics exception logger, when present, and swallowed, so the file
                    // selection below still runs.
                    try {
                        val eventName = map["event_name"]
                        if (eventName != null) {
                            AnalyticsManager.instance.track(TrackingEvent(eventName as String, map))
                        }
                    } catch (e: Exception) {
                        val exceptionLogger = AnalyticsInitializer.exceptionLogger
                        if (exceptionLogger != null) {
                            exceptionLogger.logAndPrintException(e)
                        }
                    }
                    // Unit fills the callback's first parameter; the second is the possibly-null
                    // upload data.
                    interaction.onSelectFileClicked(Unit, uploadFileData)
                }
            }
            // Submits the instructions bottom sheet: collects the filled-in instructions, reports
            // them, then closes the sheet.
            12 -> {
                val instructionsBottomSheet = host as InstructionsBottomSheet
                val initModel = payload as InstructionsBottomSheet.InitModel?
                val list = ArrayList<InstructionData>()
                // Iteration follows the map's own entry order, so the submitted list keeps that
                // order.
                for (entry in instructionsBottomSheet.instructionsMap.entries) {
                    val value = entry.value as InstructionData?
                    if (value != null) {
                        val instruction = value.instruction
                        // Entries with a null value, a null instruction or an empty instruction
                        // are left out. Example: entries with instructions "" and "ring bell"
                        // yield a list holding only the "ring bell" entry.
                        if (instruction != null && instruction.length > 0) {
                            list.add(value)
                        }
                    }
                }
                val submitListener = instructionsBottomSheet.submitListener
                if (submitListener != null) {
                    // A null init model passes null into StringHelper.sanitize, whose result is
                    // what the listener receives as the sheet type.
                    submitListener.onInstructionsSubmitted(StringHelper.sanitize(initModel?.bottomSheetType), list)
                }
                // The sheet is dismissed even when no submit listener is attached, in which case
                // the collected list is discarded.
                instructionsBottomSheet.dismiss()
            }
            13 -> {
                val dineCartPaymentFailureUIData = host as DineCartPaymentFailureUIData?
                val dineCheckoutCartFragment = payload as DineCheckoutCartFragment
                // The retry lambda runs before the failure view is hidden; with null UI data or no
                // lambda, the view is still hidden.
                if (dineCartPaymentFailureUIData != null) {
                    val retryPaymentLambda = dineCartPaymentFailureUIData.retryPaymentLambda
                    if (retryPaymentLambda != null) {
                        retryPaymentLambda.invoke()
                    }
                }
                val paymentFailureView = dineCheckoutCartFragment.paymentFailureView
                if (paymentFailureView != null) {
                    paymentFailureView.visibility = View.GONE
                }
            }
            // The interaction check comes first, so the payload is dereferenced only when an
            // interaction exists.
            14 -> {
                val dineCheckoutBillItemViewHolder = host as DineCheckoutBillItemViewHolder
                val zDineCheckoutBillItemType1Data = payload as ZDineCheckoutBillItemType1Data?
                val interaction = dineCheckoutBillItemViewHolder.interaction
                if (interaction != null) {
                    // The click action comes from the second button's data; when buttonTwoData is
                    // null the action is null but the callback still receives the full item.
                    val clickAction = zDineCheckoutBillItemType1Data!!.buttonTwoData?.clickAction
                    interaction.onButtonTwoClicked(clickAction, zDineCheckoutBillItemType1Data)
                }
            }
            15 -> {
                val dineWelcomeFragment = host as DineWelcomeFragment
                val buttonData3 = payload as ButtonData?
                val viewModel = dineWelcomeFragment.viewModel
                if (viewModel != null) {
                    viewModel.handleButtonClick(buttonData3?.clickAction)
                }
                // The navigation event is posted on the app event bus even when the fragment has
                // no view model, so listeners hear about the tap either way.
                AppEventBus.instance.post(AppEvent(DineEventKey.instance, "dine_event_welcome_screen_navigation"))
            }
            16 -> {
                val instructionsFragment = host as InstructionsFragment
                val actionItemData3 = payload as ActionItemData
                // Delegates to the fragment's static handler, passing the fragment explicitly
                // along with the tapped action item.
                InstructionsFragment.handleActionItemClick(instructionsFragment, actionItemData3)
            }
            17 -> {
                val newCartButton = host as NewCartButton
                val newCartButtonClickListener = payload as NewCartButton.CartButtonClickListener
                // The click is handled only when the cart container's visibility value is not 0;
                // otherwise the tap does nothing.
                if (newCartButton.binding.cartContainer.visibility != 0) {
                    val lastClickTime = newCartButton.lastClickTime
                    // A glow tap is tracked only when a click time was recorded, meaning it is not
                    // 0, and AnimationHelper agrees that time qualifies.
                    if (lastClickTime != 0L && AnimationHelper.shouldTrackGlowTap(lastClickTime)) {
                        // Resetting to 0 before tracking means the same recorded time cannot
                        // produce a second glow-tap event on a later click.
                        newCartButton.lastClickTime = 0L
                        val placeOrderText = newCartButton.cartData?.cartButtonCheckoutData?.placeOrderText
                        AnimationHelper.trackGlowTap("GlowTap", "cart_checkout_button", placeOrderText,
                                AnimationHelper.animationStartDelay.toString(), AnimationHelper.animationDuration.toString())
                    }
                    // The glow animation is stopped on every handled click, whether or not a glow
                    // tap was tracked.
                    AnimationHelper.stopGlowAnimation(newCartButton.animationView, "cart_checkout_button")
                    newCartButtonClickListener.onCartButtonClicked(newCartButton.source, newCartButton.cartData)
                }
            }
            // Host is an optional inner listener and payload the dialog; both are handed to a
            // runnable posted on the clicked view.
            18 -> {
                val onClickListener = host as View.OnClickListener?
                val dialog = payload as androidx.appcompat.app.AlertDialog
                if (view != null) {
                    // The work runs 200 ms after the tap on the view's message queue, not inside
                    // onClick; with a null view nothing is scheduled at all.
                    view.postDelayed(androidx.camera.camera2.internal.MultiTaskRunnable(onClickListener, 9, view, dialog), 200L)
                }
            }
            19 -> {
                val cartActionViewHolderV2 = host as CartActionViewHolderV2
                val cartOfferAvailableStripData = payload as CartOfferAvailableStripData
                // Only the strip's actionData is forwarded to the view holder listener.
                cartActionViewHolderV2.listener.onOfferStripClicked(cartOfferAvailableStripData.actionData)
            }
            20 -> {
                val cartActionViewHolder = host as CartActionViewHolder
                val cartHeaderData = payload as CartHeaderData
                // The header listener is optional; without one the header click action is ignored.
                val listener = cartActionViewHolder.listener
                if (listener != null) {
                    listener.onHeaderClicked(cartHeaderData.clickAction)
                }
            }
            21 -> {
                val buttonData = host as ButtonData?
                val cartButtonViewHolder = payload as CartButtonViewHolder
                // A null button skips both the tap tracking and the click action.
                if (buttonData != null) {
                    OrderingUiKit.trackingProvider.trackEvent(buttonData, "tap")
                    cartButtonViewHolder.listener.handleClickAction(buttonData.clickAction)
                }
            }
            22 -> {
                val cartOrderItemsData = host as CartOrderItemsData
                val cartViewHolderCallbacks = payload as CartViewHolderCallbacks
                // Flips the stored flag first, so the icon and the listener both see the new
                // state. Example: expanded false becomes true, the icon shows the up triangle, and
                // the listener receives true.
                cartOrderItemsData.expanded = !cartOrderItemsData.expanded
                cartViewHolderCallbacks.expandIcon.setText(ResourceHelper.getString(if (cartOrderItemsData.expanded) R.string.icon_font_up_triangle
                        else R.string.icon_font_down_triangle))
                val listener = cartViewHolderCallbacks.listener
                if (listener != null) {
                    listener.onExpandToggled(cartOrderItemsData.expanded)
                }
            }
            23 -> {
                val cartRemovableBillItemViewHolder = host as CartRemovableBillItemViewHolder
                val cartRemovableBillItemData = payload as CartRemovableBillItemData
                cartRemovableBillItemViewHolder.listener.onRemovableBillItemClicked(cartRemovableBillItemData)
            }
            // The tap is tracked against the host button, but the action handled is read from the
            // view holder's current data.
            24 -> {
                val buttonData4 = host as ButtonData
                val cartV2ViewHolder = payload as CartV2ViewHolder
                OrderingUiKit.trackingProvider.trackEvent(buttonData4, "tap")
                val listener = cartV2ViewHolder.listener
                // Any missing link in currentData, subtitleData or suffixButton yields a null
                // action, which is still passed to handleClickAction.
                val clickAction = cartV2ViewHolder.currentData?.subtitleData?.suffixButton?.clickAction
                listener.handleClickAction(clickAction)
            }
            25 -> {
                val cartOosRecommendationFragment = host as CartOosRecommendationFragment
                val buttonData5 = payload as ButtonData?
                cartOosRecommendationFragment.shouldTrackDismiss = false
                val viewModel = cartOosRecommendationFragment.viewModel
                if (viewModel != null) {
                    // A button with its own click action posts that action and leaves the cart
                    // untouched; only a button without one merges the recommendations into the
                    // cart.
                    if (buttonData5?.clickAction != null) {
                        viewModel.clickActionEvent.setValue(buttonData5.clickAction)
                    } else {
                        // Holds the map returned by the cart repository; removals below act on
                        // that map.
                        val selectedItems: HashMap<String, ArrayList<OrderItem>> = viewModel.sharedModel.cartRepository.selectedItems
                        for (entry in viewModel.sharedModel.recommendationRepository.selectedItems.entries) {
                            // For each recommended key, the cart's existing entry for that key is
                            // removed before the recommended items are added. Example: the cart
                            // holds one item under key "A" and the recommendations hold two under
                            // "A"; "A" is removed, then both recommended items are added.
                            if (selectedItems.containsKey(entry.key)) {
                                selectedItems.remove(entry.key)
                            }
                            for (item in entry.value) {
                                // Each item is added with its own quantity value.
                                viewModel.sharedModel.cartRepository.addOrderItem(item, item.quantity)
                            }
                        }
                        // The cart is refreshed once, after all keys are merged, not once per
                        // item.
                        viewModel.sharedModel.cartRepository.refreshCart()
                    }
                }
                // The fragment is dismissed on both paths and also when it has no view model.
                cartOosRecommendationFragment.dismiss()
            }
            26 -> {
                val locationCorrectionPromptFragment = host as LocationCorrectionPromptFragment
                val locationCorrectionPromptInitModel = payload as LocationCorrectionPromptFragment.LocationCorrectionPromptInitModel?
                locationCorrectionPromptFragment.onSecondaryButtonClicked(locationCorrectionPromptInitModel?.secondaryButton)
            }
            27 -> {
                val specialInstructionsBottomSheet = host as SpecialInstructionsBottomSheet
                val str = payload as String
                // Replaces the special-instructions input text with the tapped string via
                // setTextWithSelection.
                specialInstructionsBottomSheet.instructionsInput.setTextWithSelection(str)
            }
            28 -> {
                val addressTooltipViewHolder = host as AddressTooltipViewHolder
                val userAddressAdapterListener = payload as AddressTooltipController.UserAddressAdapterListener
                // With no address item bound to the view holder, the tap shows nothing.
                val userAddressItem = addressTooltipViewHolder.addressItem
                if (userAddressItem != null) {
                    // The adapter listener is cast to UserAddressesActivity, which also anchors
                    // the popup's context and feeds the menu listener.
                    val addressOptionsMenuListener = userAddressAdapterListener as UserAddressesActivity
                    val id = userAddressItem.address.id
                    var address: UserAddress? = null
                    // Null entries are skipped and the first address whose id matches wins; with
                    // no match, no menu is shown.
                    for (candidate in addressOptionsMenuListener.addresses.orEmpty()) {
                        if (candidate != null && candidate.id == id) {
                            address = candidate
                            break
                        }
                    }
                    if (address != null) {
                        // 8388613 is Gravity.END
                        val popupMenu = PopupMenu(addressOptionsMenuListener, view, 8388613)
                        popupMenu.inflate(R.menu.account_page_address_options)
                        // Options from the address item are appended after the items inflated from
                        // the menu resource, and only when menuOptions is not null.
                        if (userAddressItem.menuOptions != null) {
                            val menu = popupMenu.menu
                            var i = 0
                            while (i < userAddressItem.menuOptions.size) {
                                // Each added item's id is its index in menuOptions, so the third
                                // option gets id 2; every option is cast to ButtonData to read its
                                // text.
                                menu.add(0, i, 0, (userAddressItem.menuOptions[i] as ButtonData).text)
                                i++
                            }
                        }
                        // The menu listener receives both the matched address and the address
                        // item.
                        popupMenu.setOnMenuItemClickListener(AddressOptionsMenuListener(addressOptionsMenuListener, address, userAddressItem))
                        popupMenu.show()
                    }
                }
            }
            else -> {
                // Fallback for every index not handled above; host must be an
                // AudioPlayerViewModel, used through its AudioPlayerController interface.
                val crystalSeekBarListener: AudioPlayerController = host as AudioPlayerViewModel
                val audioInputValidator = payload as AudioInputValidator?
                crystalSeekBarListener.stop()
                if (audioInputValidator != null) {
                    audioInputValidator.setInputLabel("delete")
                }
            }
        }
    }
}
