/*
 * Routes clicks from many screens, snippets and view holders through one View.OnClickListener.
 * Each instance pairs a target object with an integer action, and onClick casts the target to the
 * type that action expects before calling into it. Most branches delegate to a method or
 * interaction callback on the target, and a few also record an analytics event, launch an activity
 * or change view state. Instances share no state beyond the two constructor values, so the action
 * code and the target's type must be chosen together when the listener is built.
 */
package com.application.zomato.activities

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.application.zomato.feedback.FeedbackPage
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.login.v2.EmailSignupFragment
import com.application.zomato.login.v2.EmailSignupViewModel
import com.application.zomato.login.v2.LoginAction
import com.application.zomato.login.v2.MultiLinkedAccountFragment
import com.application.zomato.loginConsent.LoginConsentActivity
import com.application.zomato.loginConsent.LoginConsentViewModel
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.view.fragments.MediaShowCaseFragment
import com.application.zomato.newRestaurant.viewholders.RestaurantSnippetViewHolder
import com.application.zomato.newRestaurant.viewholders.UploadProgressViewHolder
import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel
import com.application.zomato.pro.common.snippets.assistedBuying.AssistedBuyingSnippetView
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.reviewv2.views.ReviewDisplayFragment
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.tabbed.fragment.DiningTabsFragment
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.tabbed.home.HomeLocationFragment
import com.application.zomato.upload.UploadHelper
import com.application.zomato.user.profile.views.ProfileFragment
import com.application.zomato.user.profile.views.profile2fa.view.UpdateContact2FAFragment
import com.application.zomato.zomatoPay.success.ZomatoPaySuccessActivity
import com.application.zomato.zomatoPayV2.cartPage.view.ZomatoPayV2CartFragment
import com.calvizo.calvizoCommonsKit.base.gms.CrystalMapView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.CartTipSnippetViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsView
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid.CategoryGridSnippetView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetTypeHeaderView
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.ImageTextSnippetTypePromiseTime
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.location.SessionIdStore
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.android.zcommons.permissions.RuntimePermissionUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.ui.android.countrychooser.CountryChooserActivity
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.zdatakit.utils.ActivityRouter
import kotlin.jvm.internal.t
import com.library.zomato.ordering.init.OrderActionHandler
import payments.zomato.upibind.sushi.data.TrackingHelper

/**
 * Shared click listener; [action] selects which handler runs on [target].
 */
class ClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {

    /**
     * The clicked view is ignored, so the result depends only on action and target. Each branch
     * uses an unchecked cast, so a target of the wrong type for its action throws
     * ClassCastException at click time, not when the listener is built.
     */
    override fun onClick(view: View?) {
        // Codes 0 to 28 are fixed pairings with target types. Any other code falls to the else
        // branch, which invokes the target as a Function0 and discards its result.
        when (action) {
            0 -> {
                (target as AboutUsActivity).onActionClicked()
            }
            1 -> {
                // The deeplink is opened from the feedback page's context before tracking, so the
                // event is built and sent only after openDeeplink returns.
                ActivityRouter.openDeeplink((target as FeedbackPage).context, "zomato://zchat?service_type=elivery", null)
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder()
                // This event carries only a name, whereas case 17 also attaches a session id.
                eventBuilder.eventName = "AppFeedbackChatTapped"
                JumboTracker.track(eventBuilder.build())
            }
            2 -> {
                val activity = target as GenericFormActivity
                val intent = Intent(activity, SelectMediaActivity::class.java)
                intent.putExtra("source", SelectMediaSource.EDIT_PROFILE)
                // The picked media returns to the activity's onActivityResult under request code
                // 850, and the result is matched against that code.
                activity.startActivityForResult(intent, 850)
                // Options are hidden only after the picker has been requested.
                activity.setOptionsVisibility(false)
            }
            3 -> {
                // The view model is cast to a nullable type, so the safe call skips signup instead
                // of throwing when it is null.
                val fragment = target as EmailSignupFragment
                (fragment.viewModel as EmailSignupViewModel?)?.onSignupClicked()
            }
            4 -> {
                val fragment = target as MultiLinkedAccountFragment
                val viewModel = fragment.viewModel
                TrackingHelper.trackEvent("link_account_user_selection", "app_login", ctaType = "create_account")
                // The create-account choice is logged first. Then a CreateNewAccountButtonClick
                // carrying the current session token is posted into the mutable UI state for its
                // observers.
                viewModel.mutableUiState.value = LoginAction.CreateNewAccountButtonClick(viewModel.sessionToken)
            }
            5 -> {
                val activity = target as LoginConsentActivity
                val viewModel = activity.viewModelDelegate.value as LoginConsentViewModel
                val currentData = activity.actionButton.currentData
                // Tracking needs non-null button data. The click action is still handled when the
                // data is null, in which case a null action is passed on.
                if (currentData != null) {
                    UiKitTracker.trackEvent(currentData, "tap", null, null, null)
                }
                activity.handleClickAction(activity.actionButton.currentData?.clickAction)
            }
            6 -> {
                // Opens the cart from the menu-cart activity and labels the source as a toolbar
                // click.
                MenuFragment.CartNavigator.openCart(target as ResMenuCartActivity, null, null, "toolbar", 3)
            }
            7 -> {
                (target as MediaShowCaseFragment).onCloseClicked()
            }
            8 -> {
                (target as RestaurantSnippetViewHolder).interaction.onViewAllClicked()
            }
            9 -> {
                val holder = target as UploadProgressViewHolder
                val listener = holder.listener
                // With no listener set, the click does nothing. Otherwise the listener receives
                // the upload id and the progress state type, which is null when either progress
                // data or its state is missing.
                if (listener != null) {
                    listener.onUploadActionClicked(holder.uploadId, holder.progressData?.state?.type)
                }
            }
            10 -> {
                val viewModel = target as NpsReviewViewModel
                // Data reloads only when the network is available. Offline taps are dropped, and
                // this branch gives no feedback for them.
                if (NetworkUtils.isNetworkAvailable()) {
                    viewModel.loadData()
                }
            }
            11 -> {
                val snippet = target as AssistedBuyingSnippetView
                // Disabled snippets ignore taps entirely, including tracking. When enabled, the
                // tap is tracked even if no pill click action exists. The action then runs only
                // when both the action and the handler instance exist, and it uses the application
                // context rather than the view's.
                if (snippet.isClickEnabled) {
                    UiKitTracker.trackEvent(snippet.data, "tap", null, null, null)
                    val clickAction = snippet.data?.floatingPillWidget?.clickAction
                    if (clickAction != null) {
                        val communicator = OrderActionHandler.instance
                        if (communicator != null) {
                            communicator.handleClickAction(UploadHelper.appContext, clickAction, null)
                        }
                    }
                }
            }
            12 -> {
                // Sends the user to the app's system settings page, where permissions the scanner
                // lacks can be granted.
                RuntimePermissionUtils.launchAppSettings(target as QrCaptureActivity)
            }
            13 -> {
                (target as ReviewDisplayFragment).viewModel?.refreshReviews(false)
            }
            14 -> {
                val fragment = target as SubscriptionFragment
                // Button data is read for tracking even when the view model is null. The click
                // action is then read again from the same LiveData rather than reused from this
                // value.
                val buttonData = fragment.viewModel?.footerContentLD?.value?.buttonData
                UiKitTracker.trackEvent(buttonData, "tap", null, null, null)
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    viewModel.resolveAction(viewModel.footerContentLD?.value?.buttonData?.clickAction)
                }
            }
            15 -> {
                // The fragment passes itself into the helper, which handles the location tap.
                DiningTabsFragment.onLocationClicked(target as DiningTabsFragment)
            }
            16 -> {
                (target as TabsFragment).openSearch(null)
            }
            17 -> {
                val fragment = target as HomeLocationFragment
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder()
                // The event name comes from the fragment and the session id from the shared store,
                // and both are set before the location picker opens.
                eventBuilder.eventName = fragment.clickEventName
                eventBuilder.sessionId = SessionIdStore.getSessionId()
                JumboTracker.track(eventBuilder.build())
                fragment.openLocationSelection()
            }
            18 -> {
                (target as ProfileFragment).onHeaderClicked()
            }
            19 -> {
                val fragment: Fragment = target as UpdateContact2FAFragment
                // The activity is launched through the fragment, so the chosen country returns to
                // this fragment's onActivityResult with request code 1037.
                fragment.startActivityForResult(Intent(fragment.requireActivity(), CountryChooserActivity::class.java), 1037)
            }
            20 -> {
                val activity = target as ZomatoPaySuccessActivity
                val intent = Intent(activity, HomeActivity::class.java)
                // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity in the task is reused
                // and the activities above it are removed, instead of a new one being stacked.
                // Finishing this success screen afterwards removes it as well.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivity(intent)
                activity.finish()
            }
            21 -> {
                (target as ZomatoPayV2CartFragment).interaction?.onCloseClicked()
            }
            22 -> {
                val mapView = target as CrystalMapView
                // The listener is notified first, then the recenter button is hidden. The button
                // is hidden even when no listener is attached.
                mapView.mapListener?.onRecenterClicked()
                mapView.binding.recenterButton.visibility = View.GONE
            }
            23 -> {
                val trackingData: BaseTrackingData = target as ButtonData
                // Tracking is skipped when the button data opts out of click tracking. Every step
                // of the tracker lookup is a safe call, so a missing tracker means nothing is
                // recorded.
                if (!trackingData.disableClickTracking()) {
                    t.h?.getClickTracker()?.trackClick(trackingData)
                }
            }
            // Forwards the tap to the action button's own click handling, so this view and the
            // button run the same handler.
            24 -> {
                (target as CartTipSnippetViewHolder).actionButton.callOnClick()
            }
            // In this branch and in cases 26 to 28 the interaction is nullable, so a view without
            // one ignores the tap.
            25 -> {
                (target as PrintSettingsView).interaction?.onCopyIncrementClicked()
            }
            26 -> {
                val snippet = target as CategoryGridSnippetView
                // The snippet's current data is handed to the callback as it stands, even when it
                // is null. Cases 27 and 28 do the same.
                snippet.interaction?.onTypeCategoryGridClicked(snippet.data)
            }
            27 -> {
                val snippet = target as ImageTextSnippetTypeHeaderView
                snippet.interaction?.onHeaderClicked(snippet.data)
            }
            28 -> {
                val snippet = target as ImageTextSnippetTypePromiseTime
                snippet.interaction?.onTypePromiseTimeClicked(snippet.data)
            }
            else -> {
                (target as Function0<*>).invoke()
            }
        }
    }
}
