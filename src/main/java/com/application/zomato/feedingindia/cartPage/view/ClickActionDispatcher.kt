/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor stores a
 * target object and an integer case, and onClick branches on that case, casts the target to the
 * type that case expects and calls into it. Cases 0 to 28 each serve one activity, fragment, view
 * holder or view. Every other value, including negatives, falls into the timeline
 * expand-and-collapse branch. The two constructor fields are all the state there is, so each
 * target and case pairing needs its own dispatcher. A target whose type does not match its case
 * throws ClassCastException when clicked, not when constructed.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.view.View
import com.application.zomato.R
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.application.zomato.gold.newgold.history.GoldHistoryActivity
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.language.sideProfile.GenericFormResponse
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.login.v2.EmailFormAction
import com.application.zomato.login.v2.EmailLoginFragment
import com.application.zomato.login.v2.EmailSignupFragment
import com.application.zomato.login.v2.EmailVerificationFragment
import com.application.zomato.login.v2.LoginAction
import com.application.zomato.login.v2.LoginFragment
import com.application.zomato.login.v2.LoginFragmentAction
import com.application.zomato.login.v2.MultiLinkedAccountFragment
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.view.RestaurantFragment
import com.application.zomato.newRestaurant.view.RestaurantKnowMoreFragment
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.newRestaurant.view.fragments.MediaShowCaseFragment
import com.application.zomato.newRestaurant.viewholders.RestaurantSnippetViewHolder
import com.application.zomato.npsreview.NpsReviewActivity
import com.application.zomato.npsreview.view.QuitDialog
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.review.display.listeners.ReviewPageInteraction
import com.application.zomato.review.display.view.ReviewDisplayActivity
import com.application.zomato.reviewv2.views.ReviewDisplayFragment
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.tabbed.showcase.ShowcaseActivity
import com.application.zomato.user.FoodiesFollowActivity
import com.application.zomato.user.contactPermissions.view.ContactPermissionsActionCallback
import com.application.zomato.user.contactPermissions.view.ContactPermissionsTabFragment
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.user.profile.views.profile2fa.view.Otp2FAFragment
import com.application.zomato.zomatoPayV2.cartPage.view.snippet.capsuleSnippet.CapsuleSnippetView
import com.application.zomato.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.TimelineType2VH
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.GsonFactory
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.init.providers.TrackingProvider
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineSnippetHelper
import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldType2VR
import payments.zomato.upibind.sushi.data.LoginAnalytics

/**
 * Shared click listener; [caseId] selects which screen's click handling runs on [target].
 */
class ClickActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val caseId: Int
) : View.OnClickListener {

    /**
     * The view argument is never read; every branch works only from target and caseId, so the
     * listener acts the same for whichever view it is attached to.
     */
    override fun onClick(view: View?) {
        when (caseId) {
            0 -> {
                // The payment change is skipped if viewModel is null, but pgFailure is hidden in
                // either case.
                val fragment = target as FeedingIndiaCartFragment
                fragment.viewModel?.onChangePaymentClicked()
                fragment.pgFailure.visibility = View.GONE
            }
            // Cases 1, 12, 21 and 26 all go back through the host activity and do nothing when the
            // fragment has no activity attached.
            1 -> {
                val fragment = target as HomeListGenericHeaderFragment
                fragment.activity?.onBackPressed()
            }
            2 -> {
                (target as GoldHistoryActivity).onBackPressed()
            }
            3 -> {
                val formActivity = target as GenericFormActivity
                // The form is only touched while the activity is neither finishing nor destroyed;
                // otherwise the whole branch is skipped, tracking included.
                val activity = if (!formActivity.isFinishing and !formActivity.isDestroyed) formActivity else null
                if (activity != null) {
                    KeyboardHelper.hideKeyboard(activity)
                    UiKitTracker.trackClick(formActivity.viewModel.pageTrackingData, "tap", null, null, null)
                    // With a null adapter or item list the size is 0, so the search below ends at
                    // once with -1 and the bottom button's action runs with no validation.
                    val size = formActivity.adapter?.items?.size ?: 0
                    // Look for the first form field that failed validation.
                    var index = 0
                    // The scan stops at the first FormFieldDataType2 whose isValid is exactly
                    // false; a null isValid does not count as failed, and other item types are
                    // passed over. For items [header, valid field, invalid field, invalid field]
                    // it stops at index 2, and only that row is refreshed.
                    while (true) {
                        if (index >= size) {
                            index = -1
                            break
                        }
                        val item = formActivity.adapter?.items?.let { ListUtils.safeGet(index, it) as UniversalRvData? }
                        if (item is FormFieldDataType2 && item.isValid == false) {
                            break
                        }
                        index++
                    }
                    // The ShowError payload asks the adapter to rebind just that row's error
                    // state, and the early return keeps the bottom button's action from running
                    // while a field is invalid.
                    if (index != -1) {
                        formActivity.adapter?.notifyItemChanged(index, FormFieldType2VR.Payload.ShowError(true))
                        return
                    }
                    // The action comes from the latest form response held by the view model; if
                    // the response, button or action is missing, the click ends after the
                    // validation pass.
                    val clickAction = (formActivity.viewModel.formResponse.value as GenericFormResponse?)
                        ?.response?.bottomButton?.buttonData?.clickAction
                    if (clickAction != null) {
                        formActivity.handleClickAction(clickAction)
                    }
                }
            }
            4 -> {
                val zomatoActivity = target as ZomatoActivity
                // The tap is logged before the lifecycle check, so it is recorded even when the
                // activity is finishing and no sheet is shown.
                LoginAnalytics.logLoginPageFeaturesTapped("continue_with_more", zomatoActivity.loginSource, zomatoActivity.analyticsSource)
                if (!zomatoActivity.isFinishing && !zomatoActivity.isDestroyed) {
                    val supportFragmentManager = zomatoActivity.supportFragmentManager
                    // Flushing pending transactions first makes a sheet added by an earlier,
                    // still-pending commit visible to findFragmentByTag, so a quick second tap
                    // does not add it twice.
                    supportFragmentManager.executePendingTransactions()
                    val moreLoginBottomSheet = zomatoActivity.moreLoginBottomSheet
                    if (moreLoginBottomSheet != null &&
                        zomatoActivity.supportFragmentManager.findFragmentByTag("MoreLoginBottomSheet") == null
                    ) {
                        val transaction = zomatoActivity.supportFragmentManager.beginTransaction()
                        transaction.add(moreLoginBottomSheet, "MoreLoginBottomSheet")
                        // commitAllowingStateLoss lets the add go through after the activity's
                        // state has been saved, where a plain commit would throw
                        // IllegalStateException.
                        transaction.commitAllowingStateLoss()
                    }
                }
            }
            5 -> {
                val emailLoginFragment = target as EmailLoginFragment
                val emailLoginViewModel = emailLoginFragment.viewModel
                // The submit is not carried out here; it is posted through the view model's events
                // value with the email and mobile values read at the moment of the click.
                emailLoginViewModel.events.value =
                    EmailFormAction.HandleSubmitButtonClicked(emailLoginViewModel.email, emailLoginViewModel.mobile)
            }
            6 -> {
                val emailSignupFragment = target as EmailSignupFragment
                // Only resets the activity view model's events, and does nothing if that view
                // model is null.
                emailSignupFragment.activityViewModel?.resetEvents()
            }
            7 -> {
                val emailVerificationFragment = target as EmailVerificationFragment
                emailVerificationFragment.viewModel.onResendButtonClicked()
                LoginAnalytics.sendEvent("api_resend_email", "login_verify_page")
            }
            8 -> {
                val loginFragment = target as LoginFragment
                val loginViewModel = loginFragment.viewModel
                LoginAnalytics.logLoginPageFeaturesTapped("skip_login", loginViewModel.referrer, loginViewModel.getAnalyticsSource())
                // As in case 5, the action is only posted through events, after the skip tap is
                // logged with the view model's referrer and analytics source.
                loginViewModel.events.value = LoginFragmentAction.SubmitAction
            }
            9 -> {
                val multiLinkedAccountFragment = target as MultiLinkedAccountFragment
                val multiLinkedAccountViewModel = multiLinkedAccountFragment.viewModel
                LoginAnalytics.trackLinkAccountEvent("link_account_user_selection", "app_login", loginType = "google")
                // The Google selection is tracked first, then GoogleButtonClick is posted with the
                // stored mobile number through mutableUiState.
                multiLinkedAccountViewModel.mutableUiState.value =
                    LoginAction.GoogleButtonClick(multiLinkedAccountViewModel.mobileNumber)
            }
            10 -> {
                val resMenuCartActivity = target as ResMenuCartActivity
                // A missing initModel still sends the event, with var1 "0"; a resId of 123 would
                // be sent as "123".
                val resId = resMenuCartActivity.initModel?.resId ?: 0
                val builder = AnalyticsEvent.Builder()
                builder.eventName = "O2MenuHeaderTapped"
                builder.var1 = resId.toString()
                builder.track()
            }
            11 -> {
                val restaurantFragment = target as RestaurantFragment
                val viewModel = restaurantFragment.viewModel
                if (viewModel != null) {
                    // Sharing happens only if viewModel, restaurant, metadata and share data are
                    // all present, and it is still dropped if interactionListener is null.
                    val share = viewModel.repository.restaurant?.metaData?.share
                    if (share != null) {
                        restaurantFragment.interactionListener?.shareRestaurant(share)
                    }
                }
            }
            12 -> {
                (target as RestaurantKnowMoreFragment).activity?.onBackPressed()
            }
            13 -> {
                // 5 is the hidden state of the bottom sheet.
                (target as TabbedRestaurantActivity).bottomSheetBehavior?.setState(5)
            }
            14 -> {
                val mediaShowCaseFragment = target as MediaShowCaseFragment
                // The action is resolved only when it exists; requireContext would throw if the
                // fragment were detached at that point.
                val clickAction = mediaShowCaseFragment.everydayCookData?.bottomContainer?.clickAction
                if (clickAction != null) {
                    val requireContext = mediaShowCaseFragment.requireContext()
                    resolveActionItem(requireContext, clickAction, null)
                }
            }
            15 -> {
                (target as RestaurantSnippetViewHolder).interaction.onItemClicked(null)
            }
            16 -> {
                (target as NpsReviewActivity).onCrossTapped()
            }
            17 -> {
                val quitDialog = target as QuitDialog
                // The confirmation reaches the host only if the dialog's activity implements
                // QuitDialogListener; a null or non-implementing activity makes the safe cast
                // yield null and the click is dropped.
                val listener = quitDialog.activity as? QuitDialog.QuitDialogListener
                listener?.onQuitConfirmed(quitDialog)
            }
            18 -> {
                val qrCaptureActivity = target as QrCaptureActivity
                // Toggles only between "off" and "torch": "off" becomes "torch" with the flash-on
                // icon, "torch" becomes "off" with the flash-off icon, and any other mode or a
                // null cameraSource leaves camera and icon unchanged.
                val flashMode = qrCaptureActivity.cameraSource?.flashMode
                if (flashMode == "off") {
                    qrCaptureActivity.cameraSource?.setFlashMode("torch")
                    qrCaptureActivity.flashIcon?.text = ResourceUtils.getString(R.string.icon_font_flash_on)
                } else if (flashMode == "torch") {
                    qrCaptureActivity.cameraSource?.setFlashMode("off")
                    qrCaptureActivity.flashIcon?.text = ResourceUtils.getString(R.string.icon_font_flash_off)
                }
            }
            19 -> {
                val reviewDisplayActivity = target as ReviewDisplayActivity
                // The fragment is looked up by tag only for its resId; if it is missing or of
                // another type, 0 is passed as the id.
                val fragment = reviewDisplayActivity.supportFragmentManager
                    .findFragmentByTag("ReviewDisplayFragment") as? ReviewDisplayFragment
                WriteReviewActivity.start(
                    reviewDisplayActivity,
                    fragment?.resId ?: 0,
                    0.0,
                    0,
                    "reviews_page_top_right_button"
                )
            }
            20 -> {
                val reviewDisplayFragment = target as ReviewDisplayFragment
                // The activity is type-checked before the cast, so a host that is not a
                // ReviewPageInteraction, a null view model or null tags leave the tags unsent.
                if (reviewDisplayFragment.activity is ReviewPageInteraction) {
                    val selectedTags = reviewDisplayFragment.viewModel?.selectedTags
                    if (selectedTags != null) {
                        (reviewDisplayFragment.activity as ReviewPageInteraction).updateSelectedTags(selectedTags)
                    }
                }
            }
            21 -> {
                (target as SubscriptionFragment).activity?.onBackPressed()
            }
            22 -> {
                (target as ShowcaseActivity).dismissShowcase()
            }
            23 -> {
                (target as FoodiesFollowActivity).finish()
            }
            24 -> {
                val contactPermissionsTabFragment = target as ContactPermissionsTabFragment
                val interaction = contactPermissionsTabFragment.interaction
                // Unlike most branches, the action is passed on even when tabResponse or its
                // button is null; the interaction then receives null along with a callback bound
                // to this fragment.
                val clickAction = contactPermissionsTabFragment.tabResponse?.bottomButton?.clickAction
                interaction.handleClickAction(clickAction, ContactPermissionsActionCallback(contactPermissionsTabFragment))
            }
            25 -> {
                (target as DrawerFragment).viewModel?.onHeaderImageClicked()
            }
            26 -> {
                (target as Otp2FAFragment).activity?.onBackPressed()
            }
            27 -> {
                (target as CapsuleSnippetView).selectCapsule(0)
            }
            28 -> {
                (target as ZomatoPayV3CartFragment).handleCloseClick()
            }
            else -> {
                // Reached for every caseId outside 0 to 28, so an unknown case on a target that is
                // not a TimelineType2VH throws ClassCastException.
                val timelineType2VH = target as TimelineType2VH
                // Non-collapsible or missing timeline data makes the click do nothing, tracking
                // included.
                if (timelineType2VH.timelineData?.isCollapsible == true) {
                    val timelineData = timelineType2VH.timelineData
                    if (timelineData != null) {
                        val isExpanded = timelineData.isExpanded
                        // This toggles the flag, with null treated as collapsed, as the view shows
                        // it: null becomes true, true becomes false, false becomes true.
                        timelineData.isExpanded = if (isExpanded != null) !isExpanded else true
                    }
                    // The flag is read again after the toggle, so the icon, visibility, padding
                    // and indicator updates that follow all reflect the new state; with an old
                    // flag of false, expanded here is true.
                    val expanded = timelineType2VH.timelineData?.isExpanded ?: false
                    TimelineSnippetHelper.updateExpandIcon(timelineType2VH.binding.rightIconTimelineType2, expanded)
                    timelineType2VH.updateTimelineVisibility()
                    timelineType2VH.updateContainerPadding()
                    timelineType2VH.updateExpandIndicator()
                    val rightIcon = timelineType2VH.timelineData?.header?.rightIcon
                    // Tracking is sent only when the right icon exists, allows click tracking and
                    // the commonPayload of the first tracking entry parses into a map; the tap
                    // payload is taken from that same first entry.
                    if (rightIcon != null && !rightIcon.disableClickTracking()) {
                        val commonPayload = rightIcon.trackingDataList?.firstOrNull()?.commonPayload
                        val map = GsonFactory.fromJson(commonPayload, HashMap<String, Any>().javaClass, "QuickDelivery")
                        if (map != null) {
                            val tapPayload = rightIcon.trackingDataList?.firstOrNull()?.eventNames?.tapPayload
                            TrackingProvider.trackTap(tapPayload, map)
                            map["var6"] = if (timelineType2VH.timelineData?.isExpanded == true) "expand" else "collapse"
                        }
                    }
                }
            }
        }
    }
}
