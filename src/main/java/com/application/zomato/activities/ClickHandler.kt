/*
 * Routes a click to one of many screens, view models or view holders, chosen by an integer code
 * passed in with the target object. Each branch casts the untyped target to the one class that
 * code expects and calls into it, so the two constructor values must match: a wrong pairing only
 * fails, with a ClassCastException, when the view is first clicked, not when the listener is
 * built. Nothing is kept between clicks beyond those two values; any state that changes lives in
 * the target itself. Codes 0 to 28 have their own branches, and any other code treats the target
 * as a TooltipView and dismisses its popup.
 */
package com.application.zomato.activities

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.animations.ViewShakeAnimator
import com.application.zomato.app.AppUtils
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.application.zomato.genericcart.GenericCartFragment
import com.application.zomato.gold.newgold.history.GoldHistoryActivity
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.language.sideProfile.RemovePictureDialogListener
import com.application.zomato.login.MobileLoginViewHolder
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.login.v2.EmailOtpFragment
import com.application.zomato.login.v2.EmailSignupFragment
import com.application.zomato.login.v2.EmailSignupUiAction
import com.application.zomato.login.v2.EmailVerificationFragment
import com.application.zomato.login.v2.LoginAction
import com.application.zomato.login.v2.LoginActivityV2
import com.application.zomato.login.v2.LoginFragment
import com.application.zomato.login.v2.LoginPageEvent
import com.application.zomato.login.v2.MultiLinkedAccountFragment
import com.application.zomato.loginConsent.LoginConsentActivity
import com.application.zomato.newRestaurant.editorialReview.viewModel.LocationVideoSnippetVM
import com.application.zomato.newRestaurant.view.RestaurantBaseActivity
import com.application.zomato.newRestaurant.view.RestaurantFragment
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.newRestaurant.view.fragments.MediaShowCaseFragment
import com.application.zomato.newRestaurant.viewholders.ItemClickViewHolder
import com.application.zomato.newRestaurant.viewmodel.ItemResInfoBarData
import com.application.zomato.newRestaurant.viewmodel.UserRecommendationViewModel
import com.application.zomato.newRestaurant.interactions.ToggleStateListener
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.review.display.viewmodel.ReviewDisplayViewModel
import com.application.zomato.reviewv2.views.ReviewDisplayFragment
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.tabbed.location.ConsumerLocationFragment
import com.application.zomato.trBookingFlowV2.view.TrBookingFragment
import com.application.zomato.user.bookmarks.NitroBookmarksActivity
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.user.genericlisting.view.GenericListingFragment
import com.application.zomato.user.profile.views.ProfileFragment
import com.application.zomato.user.profile.views.profile2fa.view.UpdateContact2FAFragment
import com.application.zomato.zomatoPay.ZomatoPayTrackingHelper
import com.calvizo.calvizoCommonsKit.ui.customviews.tooltip.TooltipView
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.api.ApiListenerRegistry
import com.library.zomato.ordering.data.BookmarkUserActionButtonData
import com.library.zomato.ordering.data.UserActionButton
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import payments.zomato.upibind.sushi.data.LoginAnalytics

/**
 * Holds the target by a strong reference for as long as the listener is set on a view, so the view
 * keeps the target reachable until the listener is replaced.
 */
class ClickHandler(
    private val target: Any,
    private val clickType: Int
) : View.OnClickListener {

    /**
     * Dispatches on clickType alone; the clicked view is read only by codes 12 and 18, which
     * animate it or read its context and id, and every other branch ignores it.
     */
    override fun onClick(view: View) {
        when (clickType) {

            /* =========================
             * AboutUsActivity
             * ========================= */
            0 -> {
                val activity = target as AboutUsActivity
                activity.handleClick()
            }

            /* =========================
             * HomeListGenericHeaderFragment
             * ========================= */
            1 -> {
                val fragment = target as HomeListGenericHeaderFragment
                // The fragment's activity is null once it is detached, so the back press is
                // skipped then rather than throwing.
                fragment.activity?.onBackPressed()
            }

            /* =========================
             * GenericCartFragment
             * ========================= */
            2 -> {
                val fragment = target as GenericCartFragment
                ActivityHelper.goBack(fragment)
            }

            /* =========================
             * GoldHistoryActivity
             * ========================= */
            3 -> {
                val activity = target as GoldHistoryActivity
                // Every link in this chain may be null; if the bottom button has no data or no
                // click action, nothing is tracked and nothing runs, so the click is tracked only
                // when an action is about to be resolved.
                activity.bottomButton
                    ?.currentData
                    ?.clickAction
                    ?.let { clickAction ->
                        ZomatoPayTrackingHelper.trackButtonClick()
                        resolveActionItem(activity, clickAction, null)
                    }
            }

            /* =========================
             * GenericFormActivity (Photo)
             * ========================= */
            4 -> {
                val activity = target as GenericFormActivity
                // The click only asks for confirmation; the picture is removed later, by
                // RemovePictureDialogListener, depending on the button the user picks.
                ZCustomDialog.AtomicConfirmationDialog(activity).apply {
                    setTitleRes(R.string.remove_picture)
                    setMessageRes(R.string.logout_confirm)
                    setPositiveButtonRes(R.string.remove)
                    setNegativeButtonRes(R.string.cancel)
                    clickListener = RemovePictureDialogListener(activity)
                }.show()

                // The photo options are hidden straight away, while the dialog is still open,
                // whichever answer is given afterwards.
                activity.setPhotoOptionsVisible(false)
            }

            /* =========================
             * ZomatoActivity
             * ========================= */
            5 -> {
                val activity = target as ZomatoActivity
                // isEmpty treats both null and an empty string as empty, so tracking and clearing
                // run only when a number has been entered.
                if (!TextUtils.isEmpty(activity.phoneNumber)) {
                    // The number is sent with the event before the field is cleared, so the
                    // tracked value is the one being removed.
                    activity
                        .loginHelper()
                        .trackEventWithDetails(
                            "PhoneNoRemovedClick",
                            activity.phoneNumber,
                            "app_login",
                            ""
                        )

                    (activity.loginViewHolder as MobileLoginViewHolder)
                        .mobileEditText
                        .setText("")
                }
            }

            /* =========================
             * EmailOtpFragment
             * ========================= */
            6 -> {
                val fragment = target as EmailOtpFragment
                // With no activity view model the click does nothing.
                fragment.activityViewModel?.resetEvents()
            }

            /* =========================
             * EmailSignupFragment
             * ========================= */
            7 -> {
                val fragment = target as EmailSignupFragment
                val vm = fragment.viewModel
                // The screen-loaded event is set first and the submit event second, in that order,
                // with the email read from the view model at the moment of the click.
                vm.events.value = EmailSignupUiAction.OnScreenLoaded
                vm.events.value = EmailSignupUiAction.HandleSubmitButtonClicked(vm.email)
            }

            /* =========================
             * EmailVerificationFragment
             * ========================= */
            8 -> {
                val fragment = target as EmailVerificationFragment
                val vm = fragment.viewModel

                // A missing metadata object or user name falls back to an empty string, so the
                // event is always sent.
                LoginAnalytics.trackEvent(
                    "OpenEmailAppTapped",
                    "email",
                    vm.metaData?.userName.orEmpty()
                )

                vm.events.value = LoginPageEvent.OnStart
            }

            /* =========================
             * LoginFragment
             * ========================= */
            9 -> {
                val fragment = target as LoginFragment
                fragment.viewModel.onContinueClicked()
            }

            /* =========================
             * MultiLinkedAccountFragment
             * ========================= */
            10 -> {
                val fragment = target as MultiLinkedAccountFragment
                val vm = fragment.viewModel
                LoginAnalytics.trackAction(
                    "link_account_user_selection",
                    "app_login",
                    loginMethod = "email"
                )
                // The action carries the mobile number already stored on the view model, and is
                // set only after the selection has been tracked.
                vm.mutableUiState.value =
                    LoginAction.EmailButtonClick(vm.mobileNumber)
            }

            /* =========================
             * LoginConsentActivity
             * ========================= */
            11 -> {
                val activity = target as LoginConsentActivity
                // The loader is shown and the label blanked before anything else, so the button
                // shows progress while the action is resolved.
                activity.loaderView().visibility = View.VISIBLE
                activity.actionButton().text = ""

                // Makes sure the consent view model is created before tracking
                activity.viewModelLazy.value
                val currentData = activity.actionButton().currentData
                // Tracking is skipped when the button has no data, but handleClickAction below is
                // still called, then with a null action.
                if (currentData != null) {
                    UiKitTracker.trackClick(currentData, "tap", null, null, null)
                }

                activity.handleClickAction(
                    activity.actionButton().currentData?.clickAction
                )
            }

            /* =========================
             * LocationVideoSnippetVM
             * ========================= */
            12 -> {
                val vm = target as LocationVideoSnippetVM
                // A logged-out user only gets the login prompt: no shake, no API call and no
                // change to the wishlist state.
                if (!AppUtils.isLoggedIn()) {
                    vm.listener?.onLoginRequired()
                    return
                }

                // The shake plays on every logged-in click, even offline, where it is the only
                // visible effect.
                ViewShakeAnimator(null).animate(view)

                if (NetworkUtils.isConnected()) {
                    // When the data, restaurant or id is missing, 0 is used as the id for both the
                    // API call and the listener.
                    val resId =
                        vm.data?.restaurant?.id ?: 0

                    // Example: with isWishlisted() false, updateWishlist gets true, the listener
                    // then also gets true, and only after that is the stored flag set to true.
                    ApiListenerRegistry
                        .updateWishlist(
                            "",
                            "",
                            resId,
                            !vm.isWishlisted()
                        )

                    // The listener gets the flipped value, computed before the flag changes on
                    // the next line, so it matches what the API call above was sent.
                    vm.listener?.onWishlistToggled(resId, !vm.isWishlisted())
                    // If the data or restaurant is null the stored flag stays as it was, even
                    // though the API call and the listener have already run.
                    vm.data?.restaurant?.wishlistFlag = !vm.isWishlisted()
                    // Both property notifications follow the flag write, so bound views read the
                    // new state when they refresh.
                    vm.notifyPropertyChanged(47)
                    vm.notifyPropertyChanged(45)
                }
            }

            /* =========================
             * RestaurantBaseActivity
             * ========================= */
            13 -> {
                val activity = target as RestaurantBaseActivity
                // Skips the back press when the activity is already finishing.
                if (!activity.isFinishing) {
                    activity.onBackPressed()
                }
            }

            /* =========================
             * RestaurantFragment (Bookmark)
             * ========================= */
            14 -> {
                val fragment = target as RestaurantFragment
                // The field is flipped first, and every later step in this branch reads the new
                // value.
                fragment.isBookmarked = !fragment.isBookmarked
                fragment.setBookmarkState(fragment.isBookmarked)

                (fragment.activity as? ToggleStateListener)
                    ?.onToggled(fragment.isBookmarked)

                val position =
                    fragment.findItemPosition(ItemResInfoBarData::class)

                fragment.infoBarViewModel?.repository
                    ?.findActionButtonData(UserActionButton.TYPE_BOOKMARK)
                    ?.let {
                        val bookmark =
                            it as? BookmarkUserActionButtonData

                        // Example: a stored count of 12 becomes 13 when the item is now bookmarked
                        // and 11 when it is not; if the button data is not
                        // BookmarkUserActionButtonData or its count is null, newCount is null.
                        val newCount =
                            if (fragment.isBookmarked)
                                bookmark?.count?.plus(1)
                            else
                                bookmark?.count?.minus(1)

                        // The count row is updated only when a position other than null or -1 was
                        // found and a new count exists; the bookmark toggle above has taken effect
                        // either way.
                        if (
                            position != null &&
                            position != -1 &&
                            newCount != null
                        ) {
                            fragment.updateBookmarkCount(
                                newCount,
                                position,
                                fragment.isBookmarked
                            )
                        }
                    }

                // The adapter interaction, when present, is told the new bookmark state after the
                // count update.
                fragment.adapterInteraction?.onUserActionToggled(
                    1,
                    "",
                    fragment.isBookmarked
                )
            }

            /* =========================
             * TabbedRestaurantActivity
             * ========================= */
            15 -> {
                (target as TabbedRestaurantActivity).handleClick()
            }

            /* =========================
             * MediaShowCaseFragment
             * ========================= */
            16 -> {
                val fragment = target as MediaShowCaseFragment
                // Immersive mode is switched off before the back press, while the fragment is
                // still attached to its activity.
                fragment.setImmersiveMode(false)
                fragment.activity?.onBackPressed()
            }

            /* =========================
             * ItemClickViewHolder
             * ========================= */
            17 -> {
                (target as ItemClickViewHolder).interaction.onItemClicked()
            }

            /* =========================
             * UserRecommendationViewModel
             * ========================= */
            18 -> {
                val vm = target as UserRecommendationViewModel
                // The click animation starts before the network check, so it plays even when the
                // branch then stops offline.
                vm.clickAnimator.start(view)

                // The application context is used for both the network check and the toast, so
                // neither holds on to the activity.
                val context =
                    view.context.applicationContext
                if (
                    !NetworkUtils.isNetworkAvailable(context)
                ) {
                    // When offline, only the toast is shown and the listener is not called.
                    Toast.makeText(
                        context,
                        ResourceHelper.getString(R.string.no_internet_message),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                val viewId = view.id
                vm.item.action
                // Every view id reaches the else branch, so a click on any view in this group
                // calls onRecommendationClicked.
                when (viewId) {
                    else -> vm.listener?.onRecommendationClicked()
                }
            }

            /* =========================
             * QrCaptureActivity
             * ========================= */
            19 -> {
                val activity = target as QrCaptureActivity
                // The input container is moved back to its resting offset on every tap, whether or
                // not the code is accepted.
                activity.inputContainer?.translationY = 0f

                val code = activity.getEnteredCode()
                // Only an exact length is submitted: with codeLength 6, a code of five or seven
                // characters shakes the input layout instead.
                if (code.length == activity.codeLength) {
                    // The keyboard is hidden before the presenter is told, and only on the path
                    // that submits.
                    activity.hideKeyboard()
                    activity.presenter?.onCodeSubmitted(
                        code,
                        false
                    )
                } else {
                    ViewShakeAnimator(null)
                        .animate(activity.codeInputLayout)
                }
            }

            /* =========================
             * ReviewDisplayViewModel
             * ========================= */
            20 -> {
                val vm = target as ReviewDisplayViewModel
                vm.loadReviews(false)
            }

            /* =========================
             * ReviewDisplayFragment
             * ========================= */
            21 -> {
                val fragment = target as ReviewDisplayFragment
                // When the view model is present, paging state and every filter are cleared before
                // the reload, so reviews reload from the start with no filters; with no view model
                // nothing happens.
                fragment.viewModel?.apply {
                    resetPostBackParams()
                    clearAllFilters()
                    appliedFilters.clear()
                    loadReviews(false)
                }
            }

            /* =========================
             * SubscriptionFragment
             * ========================= */
            22 -> {
                val fragment =
                    target as SubscriptionFragment
                // The same button data is read twice, once for tracking and once for its click
                // action; if the footer content is not set, both calls receive null.
                UiKitTracker.trackClick(
                    fragment.viewModel
                        ?.footerContentLD
                        ?.value
                        ?.buttonData,
                    "tap",
                    null,
                    null,
                    null
                )
                // Tracking runs before the action is resolved, so the click is recorded even if
                // resolving it leaves the screen.
                fragment.viewModel?.resolveAction(
                    fragment.viewModel
                        ?.footerContentLD
                        ?.value
                        ?.buttonData
                        ?.clickAction
                )
            }

            /* =========================
             * ConsumerLocationFragment
             * ========================= */
            23 -> {
                val fragment =
                    target as ConsumerLocationFragment
                // With no context, as when the fragment is detached, no activity is started, but
                // closeScreen below still runs.
                fragment.context?.let {
                    // A logged-in user goes straight to the bookmarks screen; anyone else is sent
                    // to login with the bookmark source tag.
                    if (AppUtils.isLoggedIn()) {
                        fragment.startActivity(
                            Intent(
                                it,
                                NitroBookmarksActivity::class.java
                            )
                        )
                    } else {
                        fragment.startActivity(
                            LoginActivityV2
                                .createIntent(
                                    it,
                                    "ConsumerLocationBookmark"
                                )
                        )
                    }
                }
                // The screen is closed after the new activity has been started, on every path
                // through this branch.
                fragment.closeScreen()
            }

            /* =========================
             * TrBookingFragment
             * ========================= */
            24 -> {
                val fragment =
                    target as TrBookingFragment
                // The fallback runs whenever the left side evaluates to null, which includes
                // having no interaction; it then presses back only if the fragment is added and
                // its activity is neither finishing nor destroyed.
                fragment.interaction?.onBackClicked()
                    ?: fragment
                        .takeIf { it.isAdded }
                        ?.activity
                        ?.takeIf {
                            !it.isFinishing && !it.isDestroyed
                        }
                        ?.onBackPressed()
            }

            /* =========================
             * DrawerFragment
             * ========================= */
            25 -> {
                val fragment =
                    target as DrawerFragment
                fragment.viewModel?.onHeaderImageClicked()
            }

            /* =========================
             * GenericListingFragment
             * ========================= */
            26 -> {
                ActivityHelper.goBack(
                    target as GenericListingFragment
                )
            }

            /* =========================
             * ProfileFragment
             * ========================= */
            27 -> {
                val fragment =
                    target as ProfileFragment
                fragment.handleClick()
            }

            /* =========================
             * UpdateContact2FAFragment
             * ========================= */
            28 -> {
                val fragment =
                    target as UpdateContact2FAFragment
                // The tap is tracked before the request is made, so it is recorded even if the
                // request later fails.
                JumboTracker.trackEvent(
                    "send_otp_to_new_email",
                    "edit_profile_page",
                    "",
                    "",
                    "button_tap"
                )

                // The email comes from the bound edit text and the hash from the last verify
                // response, each falling back to an empty string when anything on the way is null.
                fragment.viewModel
                    .initiateEmail(
                        fragment.binding
                            ?.emailLayout
                            ?.editText
                            ?.text
                            ?.toString()
                            .orEmpty(),
                        fragment.viewModel
                            .verifyResponse
                            ?.results
                            ?.hash
                            .orEmpty()
                    )
                    .observe(
                        fragment.viewLifecycleOwner,
                        fragment::resolveVerifyResponse
                    )
            }

            /* =========================
             * TooltipView
             * ========================= */
            else -> {
                (target as TooltipView)
                    .popupWindow
                    .dismiss()
            }
        }
    }
}
