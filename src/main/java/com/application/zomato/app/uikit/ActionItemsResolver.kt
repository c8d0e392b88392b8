/*
 * Turns server-driven action items into Android screens, sheets, dialogs, toasts, network calls
 * and system intents. resolveActionItem is the entry point: it holds AuthActionData back until the
 * user is logged in, then hands the item to resolveActionItemByType. That function picks a handler
 * first by the runtime class of actionData and, only if no class matches, by the actionType
 * string. Several handlers feed nested actions back into resolveActionItem (alert buttons,
 * multi-action API responses, dismiss_page, action_list), so one tap can fan out into many
 * actions. Many UI handlers need the context to be a live Activity and do nothing otherwise, and
 * the one-shot location prompt flags live in LocationFacade's shared locationPromptState.
 */
package com.application.zomato.app.uikit

import android.app.Activity
import android.app.DatePickerDialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Vibrator
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.application.zomato.activities.AboutUsActivity
import com.application.zomato.activities.ShowLeaderboard
import com.application.zomato.app.AppUtils
import com.application.zomato.app.ZomatoApp
import com.application.zomato.bookmarks.BookmarkUtilsProvider
import com.application.zomato.bookmarks.data.NextPageBookmarkCollectionData
import com.application.zomato.bookmarks.data.SaveBookmarkCollectionModalData
import com.application.zomato.data.CustomBottomSheetActionData
import com.application.zomato.data.EverydayCookData
import com.application.zomato.feedback.FeedbackPage
import com.application.zomato.genericHeaderFragmentComponents.FeedingIndiaHomeActivity
import com.application.zomato.genericHeaderFragmentComponents.data.GenericFragmentConfig
import com.application.zomato.genericcart.GenericSuccessPage
import com.application.zomato.genericcart.GenericSuccessPageInitModel
import com.application.zomato.gold.newgold.history.GoldHistoryActivity
import com.application.zomato.language.sideProfile.DatePickerActionData
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.language.sideProfile.Verification2FAData
import com.application.zomato.main.LogoutHelper
import com.application.zomato.newRestaurant.view.MediaShowCaseActivity
import com.application.zomato.newRestaurant.view.NavigationActionSheet
import com.application.zomato.otpBottomSheet.OTPBottomSheet
import com.application.zomato.otpBottomSheet.OtpBottomSheetData
import com.application.zomato.pro.common.snippets.activationCodeBottomSheet.ProActivationCodeBottomSheet
import com.application.zomato.red.nitro.goldRating.GoldFeedbackConfig
import com.application.zomato.red.nitro.goldRating.GoldRatingActivity
import com.application.zomato.review.drafts.view.ReviewDraftsActivity
import com.application.zomato.settings.activities.SettingsActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.tracking.AppEventTracker
import com.application.zomato.user.contactPermissions.data.ContactPermissionsInitModel
import com.application.zomato.user.contactPermissions.view.ContactPermissionsActivity
import com.application.zomato.user.genericlisting.view.GenericListingActivity
import com.application.zomato.user.network.EditProfileData
import com.application.zomato.user.profile.views.profile2fa.view.Profile2FAActivity
import com.application.zomato.user.stats.UserStatFragment
import com.application.zomato.user.usermanager.UserManager
import com.application.zomato.views.bottomsheet.custombottomsheet.CustomBottomSheet
import com.application.zomato.zomatoPay.success.models.ZomatoPayGoldRatingActionData
import com.google.android.play.core.assetpacks.h1
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.action.OpenNavigationActionSheetData
import com.library.zomato.ordering.api.OrderingApiService
import com.library.zomato.ordering.common.InteractionTracker
import com.library.zomato.ordering.crystalrevolution.util.dismissBottomSheet
import com.library.zomato.ordering.crystalrevolution.util.getDeeplinkTracking
import com.library.zomato.ordering.crystalrevolution.util.openInAppRating
import com.library.zomato.ordering.crystalrevolution.util.shareActionItem
import com.library.zomato.ordering.data.GenericDialogData
import com.library.zomato.ordering.data.GenericFormBottomSheetData
import com.library.zomato.ordering.data.pro.ProApplyActivationCodeActionData
import com.library.zomato.ordering.dateRangePicker.DateRangePickerFragment
import com.library.zomato.ordering.dateRangePicker.models.DateRangeData
import com.library.zomato.ordering.dine.commons.DineCheckoutCartPopupData
import com.library.zomato.ordering.dine.commons.snippets.popup.ZDinePopupData
import com.library.zomato.ordering.dine.commons.snippets.popup.ZDinePopupView
import com.library.zomato.ordering.dine.commons.snippets.popup.ZPopupItemData
import com.library.zomato.ordering.feedback.FeedbackActivity
import com.library.zomato.ordering.home.data.ShareActionData
import com.library.zomato.ordering.home.data.UpdateLocationClickActionData
import com.library.zomato.ordering.location.ChangeAppLocationData
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.model.OpenLocationPageData
import com.library.zomato.ordering.location.model.ZomatoLocationConverter
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.MapConfig
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.loginless.LoginlessActivityInterface
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.library.zomato.ordering.searchv14.SearchV14BottomSheetFragment
import com.library.zomato.ordering.searchv14.data.AutoSuggestionStateProviderData
import com.library.zomato.ordering.searchv14.data.OpenSearchClickActionData
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.ActionDispatcher
import com.library.zomato.ordering.utils.ApiCallActionHandler
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.utils.OrderingUtils
import com.library.zomato.ordering.utils.RatingPopupUtils
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.views.genericformbottomsheet.GenericFormBottomSheet
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetDialogFragment
import com.library.zomato.ordering.views.subcartbottomsheet.SubCartBottomSheet
import com.library.zomato.ordering.zStories.ZStoriesActivity
import com.library.zomato.ordering.zStories.ZStoriesPiggybackWrapper
import com.library.zomato.ordering.zStories.data.ZStoryPiggybackData
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.android.zcommons.permissions.RuntimePermissionUtils
import com.zomato.commons.common.APIRequestType
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.helpers.Strings
import com.zomato.commons.helpers.nonNull
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.ContactPermissionsActionItemData
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.data.CrystalActionData
import com.zomato.crystal.data.CrystalUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.crystal.view.RiderRatingBottomSheet
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.library.mediakit.model.RatingPopupData
import com.zomato.library.paymentskit.PaymentsKitImpl
import com.zomato.library.paymentskit.models.PaymentsKitConfig
import com.zomato.profile.ComposeProfileActivity
import com.zomato.ui.android.baseClasses.InAppUpdateHelperImpl
import com.zomato.ui.android.utils.NavigationIconData
import com.zomato.ui.android.utils.zcaller.ZCaller
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.ScreenshotActionData
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.TriggerAnimationActionData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCompletionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData
import com.zomato.ui.atomiclib.data.action.ApiActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ScreenActionCompletionCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetDialog
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.ScreenshotUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.OpenDatePickerClickActionData
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.data.action.AddToCalendarData
import com.zomato.ui.lib.data.action.ApplyPromoActionData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.action.CallAction
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.CustomAlertV2ActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.DownloadFileAndShareActionData
import com.zomato.ui.lib.data.action.LoginConsentGrantedActionData
import com.zomato.ui.lib.data.action.MapActionData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.ui.lib.data.action.OpenGenericListingPageAction
import com.zomato.ui.lib.data.action.OpenGenericStickyPageAction
import com.zomato.ui.lib.data.action.OpenGenericSuccessPageData
import com.zomato.ui.lib.data.action.OpenSearchResultBottomsheetData
import com.zomato.ui.lib.data.action.PaymentsCardConsentActionData
import com.zomato.ui.lib.data.action.PlayStoreActionData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.RemoveSnippetItemListener
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.data.action.ToastDuration
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.action.UpdateSnippetListener
import com.zomato.ui.lib.data.action.UrlBrowserActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardDetailData
import com.zomato.ui.lib.utils.LottiePopUp
import com.zomato.zdatakit.utils.ActivityRouter
import java.io.Serializable
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import payments.zomato.paymentkit.common.PaymentSDKEntity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentsOptionsActivityV5
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentSdk
import payments.zomato.paymentkit.tokenisation.TokenisationInitData
import payments.zomato.paymentkit.tokenisation.TokenisationOptInBottomSheetActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Gates AuthActionData behind login and dispatches every other item unchanged. When the user is
 * logged in, only the wrapped successAction runs; the auth wrapper itself is never dispatched.
 * When logged out, the success action is deferred through the context's
 * LoginlessActivityInterface, and it re-enters this function so a nested auth wrapper is gated
 * again. The deferred call passes a null callback, so screenShotActionCompletionCallback is not
 * carried past the login step.
 */
fun resolveActionItem(context: Context, actionItemData: ActionItemData, screenShotActionCompletionCallback: ActionCompletionCallback?) {
    val actionData = actionItemData.actionData
    // The auth check only looks at the top-level actionData. An AuthActionData nested inside an
    // action list reaches resolveActionItemByType directly and is not gated here.
    if (actionData is AuthActionData) {
        if (AppUtils.isLoggedIn()) {
            actionData.successAction?.let {
                resolveActionItemByType(context, it, screenShotActionCompletionCallback)
            }
        } else {
            // If the context does not implement LoginlessActivityInterface, the safe cast yields
            // null and the success action is dropped silently with no login screen shown.
            val successAction = actionData.successAction
            if (successAction != null) {
                (context as? LoginlessActivityInterface)?.runAfterLogin({ _: Context ->
                    resolveActionItem(context, successAction, null)
                }, actionData.ignorePostLoginLambda)
            } else {
                // With no success action to resume there is nothing to defer, so the login page
                // opens with the "order_authentication" source. Nothing happens if no Activity can
                // be recovered from the context.
                CoroutineResultUtils.getActivity(context)?.let {
                    AppUtils.openLogin(false, it, "order_authentication", null)
                }
            }
        }
    } else {
        resolveActionItemByType(context, actionItemData, screenShotActionCompletionCallback)
    }
}

/**
 * Opens Profile2FAActivity to verify a phone number, passing entity_type "phone", the serialized
 * EditProfileData and the form's interaction id. It differs from startEmailVerification only in
 * the entity_type value, and both use request code 4105, so a result handler sees both flows under
 * the same code.
 */
fun startPhoneVerification(context: Context, userData: EditProfileData, interactionId: String?) {
    val bundle = Bundle()
    val intent = Intent(context, Profile2FAActivity::class.java)
    bundle.putString("entity_type", "phone")
    bundle.putSerializable("user_data", userData)
    bundle.putString(GenericFormActivity.INTERACTION_ID_KEY, interactionId)
    intent.putExtras(bundle)
    // The activity is recovered through ViewUtils2.getActivity; if that returns null, nothing is
    // started and the caller gets no signal.
    ViewUtils2.getActivity(context)?.startActivityForResult(intent, 4105)
}

/**
 * Shows a dine checkout popup, but only when alertData is a DineCheckoutCartPopupData; any other
 * alert type passed here is ignored. The context must itself be an Activity that is neither
 * finishing nor destroyed, since the cast does not unwrap context wrappers.
 */
fun showCustomAlert(context: Context, openCustomAlertV2ActionData: CustomAlertV2ActionData) {
    val alertData = openCustomAlertV2ActionData.alertData
    if (alertData is DineCheckoutCartPopupData) {
        val activity = context as? Activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val imageData = ZImageData.Companion.create(alertData.popupImageData)
            // The numeric first arguments to ZTextData.create (26 for the title, 24 for item
            // titles, 13 for subtitles) are style codes passed through as given; subtitles also
            // take the theme's secondary text colour.
            val titleData = ZTextData.Companion.create(26, alertData.popupTitleData)
            val popupItemDataList = alertData.popupItems?.map {
                val titleData = ZTextData.Companion.create(24, it.title)
                val subTitleData = ZTextData.Companion.create(
                    13,
                    it.subtitle,
                    colorAttr = android.R.attr.textColorSecondary
                )
                // popupItemBottomSeparator is turned into a boolean by comparing with 1. For
                // example, 1 gives true, while 0, 2 or null all give false and the item has no
                // bottom separator.
                ZPopupItemData(
                    titleData,
                    null,
                    subTitleData,
                    it.popupItemBottomSeparator == 1,
                    it.popupItemButtonData
                )
            }
            // apply changes the popupButtonData object held by alertData in place. A missing size
            // becomes "large", and that change stays on the action data if the same object is
            // shown again.
            val leftButtonData = alertData.popupButtonData?.apply {
                size = (size ?: "large")
            }
            ZDinePopupView.show(
                context,
                ZDinePopupData(imageData, titleData, popupItemDataList, leftButtonData)
            )
        }
    }
}

/**
 * Opens location search for an app-level location change. With no data, a plain search is opened
 * without waiting for a result. With data, the search opens for a result under request code 111
 * and carries the postback params and the address-update success action. A GPS home-page prompt is
 * shown at most once and is suppressed if the multi-address prompt was already shown, because both
 * flags live in LocationFacade's shared prompt state.
 */
fun changeAppLocation(context: Context, changeAppLocationData: ChangeAppLocationData?) {
    CoroutineResultUtils.getActivity(context)?.let { activity ->
        if (changeAppLocationData == null) {
            LocationFacade.getInstance().openLocationSearch(
                activity,
                LocationSearchActivityStarterConfig()
            )
        } else {
            // For example, a type equal to GPS_HOME_PAGE_PROMPT.source gives showAddAddress false,
            // the GPS source and no map config. Any other type gives showAddAddress true, a null
            // source and a MapConfig seeded with the data's zomatoLocation.
            val comesFromGps =
                changeAppLocationData.type == LocationSearchSource.GPS_HOME_PAGE_PROMPT.source
            if (comesFromGps) {
                if (LocationFacade.getInstance().locationPromptState.gpsPromptShown ||
                    LocationFacade.getInstance().locationPromptState.multiAddressPromptShown
                ) {
                    // return@let leaves only the let block, so the function ends without opening
                    // search once either prompt has been shown.
                    return@let
                }
                // The flag is set before the search screen opens, so backing out of the screen
                // still counts as the prompt having been shown.
                LocationFacade.getInstance().locationPromptState.gpsPromptShown = true
            }
            LocationFacade.getInstance().openLocationSearchForResult(
                activity,
                LocationSearchActivityStarterConfig(
                    showAddAddress = !comesFromGps,
                    locationSearchSource = if (comesFromGps) LocationSearchSource.GPS_HOME_PAGE_PROMPT else null,
                    mapConfig = if (!comesFromGps) {
                        MapConfig(zomatoLocation = changeAppLocationData.zomatoLocation)
                    } else {
                        null
                    },
                    postbackParams = changeAppLocationData.postbackParams,
                    addressUpdateSuccessAction = changeAppLocationData.addressUpdateSuccessAction
                ),
                111
            )
        }
    }
}

/**
 * Starts the contact permissions screen. The postback_params key is always present in the init
 * model and holds an empty string when the action or its params are null.
 */
fun openContactPermissions(actionItemData: ContactPermissionsActionItemData?, context: Context) {
    val bundle = HashMap<String, String>()
    bundle["postback_params"] = actionItemData?.postbackParams ?: ""
    val initModel = ContactPermissionsInitModel(bundle)
    startIntentSafely(
        context,
        ContactPermissionsActivity.newIntent(context, initModel)
    )
}

/**
 * Copies the action text through ActivityRouter and passes the localized "copied" string for the
 * confirmation that helper shows.
 */
fun copyToClipboard(context: Context, copyToClipboardData: CopyToClipboardData) {
    ActivityRouter.copyToClipboard(
        context,
        copyToClipboardData.text,
        ResourceHelper.getString(R.string.order_copied)
    )
}

/**
 * Opens the location search page. A null action data makes multiAddressFlow default to true, so a
 * bare call is treated as the multi-address prompt and is subject to its one-shot flag. That flag
 * is checked and set before the activity lookup, so it is set even when no Activity can be found.
 * Every other boolean option defaults to false when the data or the field is null.
 */
fun openLocationPage(context: Context, openLocationPageData: OpenLocationPageData?) {
    val multiAddressFlow = openLocationPageData?.isMultiAddressFlow ?: true
    if (multiAddressFlow) {
        if (LocationFacade.getInstance().locationPromptState.multiAddressPromptShown) {
            return
        }
        LocationFacade.getInstance().locationPromptState.multiAddressPromptShown = true
    }
    CoroutineResultUtils.getActivity(context)?.let {
        LocationFacade.getInstance().openLocationSearch(
            it,
            LocationSearchActivityStarterConfig(
                showAddAddress = openLocationPageData?.showAddAddress ?: false,
                shouldEnableCurrentLocation = openLocationPageData?.showDetectCurrentLocation
                    ?: false,
                showHeader = true,
                reloadOnSelection = true,
                locationSearchSource = if (multiAddressFlow) {
                    // The search source tells the location screen which flow opened it:
                    // MULTIPLE_ADDRESS_PROMPT for the prompt and APP_HOME when the caller sets
                    // isMultiAddressFlow to false.
                    LocationSearchSource.MULTIPLE_ADDRESS_PROMPT
                } else {
                    LocationSearchSource.APP_HOME
                },
                showRecentLocations = openLocationPageData?.showRecentLocations ?: false,
                showNearbyLocations = openLocationPageData?.showNearbyLocations ?: false,
                repositoryType = if (openLocationPageData?.showSearchBar == true) {
                    // Only an explicit showSearchBar of true enables the default search
                    // repository; false or null selects SearchType.INVALID, which the starter
                    // config receives as the no-search option.
                    SearchType.DEFAULT
                } else {
                    SearchType.INVALID
                },
                showUserAddresses = openLocationPageData?.showUserSavedLocations
                    ?: false,
                isChooseAddressFlow = false,
                isComingFromPickupFlow = false,
                openLocationPageData = openLocationPageData,
                shouldAutoDetectLocation = false
            )
        )
    }
}

/**
 * Opens the system dialer with the action's number already filled in. ACTION_DIAL only shows the
 * number; it does not place the call. The context must itself be an AppCompatActivity, and a null
 * number becomes an empty tel: URI. The intent is started through the ZCaller instance's activity,
 * which is built from the same activity.
 */
fun dialNumber(context: Context, action: CallAction?) {
    val activity = context as? AppCompatActivity ?: return
    if (action == null) {
        return
    }
    try {
        val caller = ZCaller(activity, action.number, -1)
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", action.number ?: "", null))
        caller.activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Only ActivityNotFoundException is caught, which covers devices with no dialer app; other
        // exceptions reach the caller.
        h1.a0(e)
    }
}

/**
 * Opens the card tokenisation opt-in sheet, but only when the action carries a non-empty orderID.
 * activityResultRegistry is simply the activity when that holds, or null otherwise, and acts as
 * the gate. Logged-out users are sent to login with source "TokenisationFullPageOptin". The
 * payments kit is built and initialised before the intent starts, and the service type defaults to
 * "DELIVERY".
 */
fun openTokenisationOptIn(context: Context, paymentsCardConsentActionData: PaymentsCardConsentActionData?) {
    CoroutineResultUtils.getActivity(context)?.let { activity ->
        val orderId = paymentsCardConsentActionData?.orderID
        val activityResultRegistry = if (orderId.isNullOrEmpty().not()) activity else null
        activityResultRegistry?.let {
            if (AppUtils.isLoggedIn()) {
                val paymentkit: PaymentSdk = PaymentsKitImpl(
                    activity,
                    PaymentsKitConfig(
                        paymentsCardConsentActionData?.serviceType ?: "DELIVERY",
                        CartUtils.getCartId().toString()
                    )
                )
                // The non-null assertion cannot throw here, because this block runs only after
                // orderID was found to be non-null and non-empty.
                val orderID = paymentsCardConsentActionData?.orderID!!
                val cartId = CartUtils.getCartId().toString()
                val data = TokenisationInitData(
                    paymentsCardConsentActionData.serviceType ?: "DELIVERY",
                    cartId,
                    orderID
                )
                paymentkit.initialise()
                // If kotlinx.coroutines.flow.e.k returns null, a RuntimeException is thrown and
                // the sheet is not opened.
                val activityContext = kotlinx.coroutines.flow.e.k(context)
                    ?: throw RuntimeException("[CRASH] Activity context not provided")
                val intent = Intent(activityContext, TokenisationOptInBottomSheetActivity::class.java)
                intent.putExtra("init_model", data)
                activityResultRegistry.startActivity(intent)
            } else {
                AppUtils.openLogin(false, activity, "TokenisationFullPageOptin", null)
            }
        }
    }
}

/**
 * Finishes a login-consent screen that has been granted consent. The click is tracked as "success"
 * first, and only when the Activity is neither finishing nor destroyed. With a token, the activity
 * returns RESULT_OK with a "token" extra and finishes. Without one, the result is set to
 * RESULT_CANCELED and the activity stays open.
 */
fun handleLoginConsent(context: Context, action: LoginConsentGrantedActionData) {
    (context as? Activity)?.takeUnless { it.isFinishing || it.isDestroyed }?.also {
        UiKitTracker.analyticsProvider.trackClickAction(
            action,
            "success",
        )
        // The let block returns Unit (non-null) after finishing, so the comparison with null is
        // true only when token is null, and that selects the cancelled branch.
        if (((action.token?.let { token ->
                    it.setResult(
                        Activity.RESULT_OK,
                        Intent().also { intent -> intent.putExtra("token", token) }
                    )
                    it.finish()
                })) == null
        ) {
            it.setResult(Activity.RESULT_CANCELED)
        }
    }
}

/**
 * Opens Profile2FAActivity to verify an email address; it mirrors startPhoneVerification except
 * that entity_type is "email". It shares request code 4105 and does nothing if
 * ViewUtils2.getActivity returns null.
 */
fun startEmailVerification(context: Context, userData: EditProfileData, interactionId: String?) {
    val bundle = Bundle()
    val intent = Intent(context, Profile2FAActivity::class.java)
    bundle.putString("entity_type", "email")
    bundle.putSerializable("user_data", userData)
    bundle.putString(GenericFormActivity.INTERACTION_ID_KEY, interactionId)
    intent.putExtras(bundle)
    ViewUtils2.getActivity(context)?.startActivityForResult(intent, 4105)
}

/**
 * Runs every ActionItemData found in a list-typed actionData, in list order, passing them all the
 * same completion callback. Elements that are not ActionItemData are skipped, and a non-list
 * actionData does nothing. Items go straight to resolveActionItemByType, so they skip the login
 * gate in resolveActionItem.
 */
fun resolveActionList(context: Context, item: ActionItemData, screenShotActionCompletionCallback: ActionCompletionCallback?) {
    (item.actionData as? List<*>)?.forEach {
        if (it is ActionItemData) {
            resolveActionItemByType(context, it, screenShotActionCompletionCallback)
        }
    }
}

/**
 * Captures a view and shares it as a screenshot. onStarted fires before the view is checked. After
 * that, the callback either gets its result from ScreenshotUtils.captureAndShare or an onFailure
 * call. When no callback is supplied, the action's failureActionItemData is resolved instead. The
 * view is held by a reference that can already be empty here, which leads to the failure path.
 */
fun handleScreenshotAction(context: Context?, item: ActionItemData?, callback: ActionCompletionCallback?) {
    val screenshotActionData = item?.actionData as? ScreenshotActionData ?: return
    if (context == null) return
    try {
        callback?.onStarted()
        val view = screenshotActionData.view?.get()
        if (view != null) {
            // The capture is posted onto the view's message queue, so it runs on the UI thread
            // after work already queued there, such as pending layout.
            view.post {
                ScreenshotUtils.captureAndShare(view, context, callback, screenshotActionData)
            }
            return
        }
        if (callback == null) {
            screenshotActionData.failureActionItemData?.let {
                resolveActionItem(context, it, null)
            }
        } else {
            callback.onFailure(null, null)
        }
    } catch (e: Exception) {
        // Exceptions take the same failure path as a missing view, so callers see one failure
        // signal whatever went wrong.
        if (callback == null) {
            screenshotActionData.failureActionItemData?.let {
                resolveActionItem(context, it, null)
            }
        } else {
            callback.onFailure(null, null)
        }
        h1.a0(e)
    }
}

/**
 * Picks a handler for one action item. The interaction id is tracked first, even when no branch
 * then matches. The class checks in the when run top to bottom and the first match wins, so an
 * object matching two checked types takes the earlier branch. The actionType switch is reached
 * only when actionData matches none of the classes, and an unknown actionType does nothing.
 */
fun resolveActionItemByType(context: Context, item: ActionItemData, screenShotActionCompletionCallback: ActionCompletionCallback?) {
    item.interactionId?.let { InteractionTracker.trackInteraction(it) }
    val actionData = item.actionData
    when {
        actionData is DeeplinkActionData -> {
            // A deeplink with a null url is ignored; otherwise tracking data derived from the
            // action goes along with it.
            actionData.url?.let {
                ActivityRouter.openDeeplink(context, it, getDeeplinkTracking(actionData))
            }
        }
        actionData is PlayStoreActionData -> {
            actionData.url?.let {
                ActivityRouter.openPlayStore(context, it)
            }
        }
        // The OTP sheet needs a FragmentActivity that is neither finishing nor destroyed, because
        // it is shown through that activity's supportFragmentManager.
        actionData is OtpBottomSheetData ->
            (context as? FragmentActivity)?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    OTPBottomSheet.newInstance(
                        actionData
                    ).show(it.supportFragmentManager, "OTPBottomSheet")
                }
            }
        actionData is DatePickerActionData -> {
            // Without a dateFormat there is no way to format the chosen date, so the picker is not
            // shown at all.
            val dateFormat = actionData.dateFormat
            if (dateFormat != null) {
                showDatePicker(context, dateFormat, item.interactionId)
            }
        }
        actionData is Verification2FAData -> {
            // The profile data is built from the action's name and edit handle, with mobile and
            // email copied onto the builder, so both verification screens get the same object.
            val data = EditProfileData(
                EditProfileData.Builder(actionData.name, actionData.editHandle).apply {
                    mobile = actionData.mobile
                    email = actionData.email
                })
            val verificationType = actionData.verificationType
            // Only the two verification type constants from GenericFormActivity start a flow; any
            // other value, including null, does nothing.
            if (verificationType == GenericFormActivity.VERIFICATION_TYPE_EMAIL) {
                (context as? FragmentActivity)?.let {
                    if (!it.isFinishing && !it.isDestroyed) {
                        startEmailVerification(context, data, item.interactionId)
                    }
                }
            } else if (verificationType == GenericFormActivity.VERIFICATION_TYPE_PHONE) {
                (context as? FragmentActivity)?.let {
                    if (!it.isFinishing && !it.isDestroyed) {
                        startPhoneVerification(context, data, item.interactionId)
                    }
                }
            }
        }
        // This branch and the next one open the same bookmark collection sheet and differ only in
        // which named argument carries the data.
        actionData is SaveBookmarkCollectionModalData -> {
            (context as? FragmentActivity)?.also {
                BookmarkUtilsProvider.openBookmarkCollectionSheet(
                    it.supportFragmentManager,
                    saveBookmarkCollectionModalData = actionData
                )
            }
        }
        actionData is NextPageBookmarkCollectionData -> {
            (context as? FragmentActivity)?.also {
                BookmarkUtilsProvider.openBookmarkCollectionSheet(
                    it.supportFragmentManager,
                    nextPageBookmarkCollectionData = actionData
                )
            }
        }
        // zomatoLocation is preferred. If it is null, the address is converted into a location,
        // and if both are null the location is left unchanged.
        actionData is UpdateLocationClickActionData -> {
            (actionData.zomatoLocation
                ?: actionData.address?.let { ZomatoLocationConverter.fromUserAddress(it) })?.also {
                LocationFacade.getInstance().updateLocation(it, "")
            }
        }
        actionData is ToastType2ActionData -> {
            // Taps inside the snippet dialog go back through resolveActionItem with a null
            // callback, so they are login-gated but do not report to this item's callback.
            SnippetDialog.show(
                context,
                actionData,
                { clickAction: ActionItemData? ->
                    clickAction?.let { resolveActionItem(context, it, null) }
                }
            )
        }
        actionData is AlertData -> {
            // A tapped button's clickAction goes back through resolveActionItem, which is how
            // server alerts chain into further actions.
            AlertFactory.showAlert(
                item.actionData as? AlertData,
                context,
                { buttonData: ButtonData? ->
                    buttonData?.clickAction?.let { resolveActionItem(context, it, null) }
                },
                null
            )
        }
        actionData is NextPageActionSheetData -> {
            (context as? FragmentActivity)?.also {
                BookmarkUtilsProvider.openNextPageActionSheet(
                    it.supportFragmentManager,
                    actionData
                )
            }
        }
        actionData is ShareActionData -> {
            shareActionItem(context, item)
        }
        actionData is ProApplyActivationCodeActionData -> {
            // Duplicate prevention and lifecycle checks for this sheet are done inside
            // showProActivationCodeSheet.
            showProActivationCodeSheet(
                context,
                actionData
            )
        }
        // The popup needs a live AppCompatActivity, although the original context is what gets
        // passed to RatingPopupUtils.
        actionData is RatingPopupData -> {
            (context as? AppCompatActivity)?.takeUnless { it.isFinishing || it.isDestroyed }?.also {
                RatingPopupUtils.showRatingPopup(actionData, context)
            }
        }
        // The whole item, not only its data, is passed to the scratch card opener.
        actionData is ScratchCardDetailData -> {
            (context as? Activity)?.takeUnless { it.isFinishing || it.isDestroyed }?.also {
                OrderingUtils.openScratchCard(it, item, null)
            }
        }
        // The incoming callback is passed on; if it is null, callMultiActionApi falls back to the
        // context when it implements ScreenActionCompletionCallback.
        actionData is APICallMultiActionData -> {
            callMultiActionApi(
                context,
                actionData,
                screenShotActionCompletionCallback
            )
        }
        actionData is GenericBottomSheetData -> {
            // The item's actionType, not its data class, decides which bottom sheet variant opens.
            showGenericBottomSheet(context, actionData, item.actionType)
        }
        actionData is OpenNavigationActionSheetData -> {
            showNavigationActionSheet(context, actionData)
        }
        actionData is GenericFormBottomSheetData -> {
            showGenericFormBottomSheet(
                context,
                actionData
            )
        }
        actionData is CustomAlertV2ActionData -> {
            showCustomAlert(context, actionData)
        }
        actionData is OpenSearchClickActionData -> {
            openSearch(
                context,
                item,
                actionData
            )
        }
        actionData is CopyToClipboardData -> {
            copyToClipboard(
                context,
                actionData
            )
        }
        // This branch calls context.startActivity directly instead of going through
        // startIntentSafely, so no new-task flag is added and exceptions reach the caller. All
        // request fields come from the optional apiCallActionData.
        actionData is OpenGenericListingPageAction -> {
            val listingPageConfigData = actionData
            context.startActivity(
                GenericListingActivity.newIntent(
                    context,
                    listingPageConfigData.apiCallActionData?.url,
                    listingPageConfigData.apiCallActionData?.postParams,
                    listingPageConfigData.headerData,
                    listingPageConfigData.apiCallActionData?.postBody,
                    listingPageConfigData.bgColorData
                )
            )
        }
        actionData is ToastActionData -> {
            (actionData.message ?: actionData.title?.text).let {
                if (it.isNullOrBlank()) {
                    return@let
                }
                // The toast is skipped when no Activity can be recovered or it is finishing or
                // destroyed.
                CoroutineResultUtils.getActivity(context)?.let { activity ->
                    if (activity.isFinishing || activity.isDestroyed) {
                        return@let
                    }
                    // The device vibrates for 300 milliseconds only when shouldProvideFeedback is
                    // exactly true; null counts as false.
                    if (actionData.shouldProvideFeedback == true) {
                        (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(300L)
                    }
                    Toast.makeText(
                        context,
                        it,
                        if (ToastDuration.LONG == actionData.durationType) {
                            Toast.LENGTH_LONG
                        } else {
                            Toast.LENGTH_SHORT
                        }
                    ).show()
                }
            }
        }
        actionData is OpenSearchResultBottomsheetData -> {
            (context as? AppCompatActivity)?.takeUnless { it.isFinishing || it.isDestroyed }?.also {
                // pageConfig is accepted only when it is the ordering module's SearchPageConfig;
                // any other type becomes null in the init model.
                SearchV14BottomSheetFragment.newInstance(
                    SearchV14Activity.InitModel(
                        postResultsBody = actionData.postBody,
                        postResultsHeader = actionData.header,
                        postResultsURL = ApiCallActionData(actionData.url),
                        pageConfig = actionData.pageConfig as? com.library.zomato.ordering.searchv14.data.SearchPageConfig
                    )
                ).show(
                    it.supportFragmentManager,
                    "SearchV14BottomSheetFragment"
                )
            }
        }
        actionData is PostOrderReviewActionData -> {
            // The review screen gets the action data through FeedbackActivity.newIntent and is
            // started through startIntentSafely.
            startIntentSafely(
                context,
                FeedbackActivity.newIntent(
                    context,
                    actionData
                )
            )
        }
        //Story Actions
        actionData is OpenStoryClickActionData -> {
            // A single story entry at index 0 wraps the click data and its post body, so the
            // stories screen opens with exactly one story.
            val storyList: ArrayList<ZStoryPiggybackData> = ArrayList()
            val storySheetPostBody = actionData.postBody
            storyList.add(
                ZStoryPiggybackData(
                    0,
                    postBody = storySheetPostBody,
                    piggybackData = actionData
                )
            )
            val storyWrapperData = ZStoriesPiggybackWrapper(
                storyList,
                orientation = actionData.orientation,
            )
            ZStoriesActivity.start(context, storyWrapperData)
        }
        actionData is OpenDatePickerClickActionData -> {
            // Both dates are raw strings that openDateRangePicker parses as yyyy-MM-dd; nulls fall
            // back to its default range.
            val startDate = actionData.startDate
            val endDate = actionData.endDate
            openDateRangePicker(context, startDate, endDate)
        }
        actionData is OpenGenericStickyPageAction -> {
            // The sticky page is hosted in FeedingIndiaHomeActivity, with its config passed under
            // "api_action_data".
            val fragmentConfig = GenericFragmentConfig(actionData)
            val intent = Intent(context, FeedingIndiaHomeActivity::class.java)
            intent.putExtra("api_action_data", fragmentConfig)
            // The explicit Serializable casts select the Serializable overload of putExtra, so
            // both keys are present in the extras with null values.
            intent.putExtra("light_status_bar", null as Serializable?)
            intent.putExtra("trigger_v17_flow", null as Serializable?)
            startIntentSafely(context, intent)
        }
        actionData is DownloadFileAndShareActionData -> {
            // Downloads a file through the system DownloadManager. When openShareSheet is true,
            // the download id is stored for later instead of a visible notification being shown.
            CoroutineResultUtils.getActivity(context)?.let { activity ->
                if (activity.isFinishing || activity.isDestroyed) {
                    return@let
                }
                // From API level 29 the storage permission check is skipped. Below that level,
                // checkStoragePermission must return true or nothing is downloaded.
                if (Build.VERSION.SDK_INT >= 29 || RuntimePermissionUtils.checkStoragePermission(
                        activity,
                        true,
                        R.string.permission_storage_rationale_generic
                    )
                ) {
                    try {
                        val enabledSetting = activity.packageManager.getApplicationEnabledSetting(
                            "com.android.providers.downloads"
                        )
                        // These enabled-setting values of the system download provider are treated
                        // as the provider being unavailable. A dialog then offers to open the
                        // provider's app details settings, and the download is not enqueued.
                        if (enabledSetting == 2 || enabledSetting == 3 || enabledSetting == 4) {
                            val dialogBuilder = ZCustomDialog.Builder(activity).apply {
                                setTitle(R.string.download_manager_disabled_title)
                                setPositiveButtonText(R.string.permission_dialog_gotosettings)
                            }
                            dialogBuilder.dialogClickListener = object : ZCustomDialog.DialogClickListener {
                                override fun onNegativeButtonClick(zCustomDialog: ZCustomDialog) {
                                    zCustomDialog.dismiss()
                                }

                                override fun onPositiveButtonClick(zCustomDialog: ZCustomDialog) {
                                    zCustomDialog.dismiss()
                                    activity.startActivity(
                                        Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.parse("package:com.android.providers.downloads")
                                        )
                                    )
                                }
                            }
                            dialogBuilder.show()
                            return@let
                        }
                        // A missing url ends the action silently, after the provider check.
                        val url = actionData.url
                        if (url == null) {
                            return@let
                        }
                        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                        if (downloadManager == null) {
                            return@let
                        }
                        val request = DownloadManager.Request(Uri.parse(url)).apply {
                            actionData.title?.text?.let { setTitle(it) }
                            actionData.subtitle?.text?.let { setDescription(it) }
                            // Share-sheet downloads get neither a completion notification nor a
                            // public Downloads destination; other downloads get both.
                            if (actionData.openShareSheet != true) {
                                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            }
                            // The NullPointerException is caught only around choosing the
                            // destination, so the request is still enqueued with the default
                            // destination if that call fails.
                            try {
                                if (actionData.openShareSheet != true) {
                                    // A missing fileName falls back to the literal "-1" as the
                                    // file name in the Downloads directory.
                                    setDestinationInExternalPublicDir(
                                        Environment.DIRECTORY_DOWNLOADS,
                                        actionData.fileName ?: "-1"
                                    )
                                }
                            } catch (e: NullPointerException) {
                                h1.a0(e)
                            }
                        }
                        val downloadId = downloadManager.enqueue(request)
                        // Only share-sheet downloads store their id, under the
                        // "download_manager_id" key, and each such download overwrites the
                        // previous id.
                        if (actionData.openShareSheet == true) {
                            SharedPrefsHelper.putLong("download_manager_id", downloadId)
                        }
                        // The optional toast confirms that the download was queued, not that it
                        // finished.
                        actionData.toast?.text?.let {
                            Toast.makeText(
                                context,
                                it,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        h1.a0(e)
                    }
                }
            }
        }
        actionData is ApiCallActionData -> {
            // The incoming callback is passed on, so API call actions can report completion to the
            // same caller.
            ApiCallActionHandler.handleApiCallAction(
                actionData,
                context = context,
                actionCompletionCallback = screenShotActionCompletionCallback
            )
        }
        actionData is ContactPermissionsActionItemData -> {
            openContactPermissions(
                actionData,
                context
            )
        }
        actionData is CallAction -> {
            dialNumber(
                context,
                actionData
            )
        }
        actionData is OpenLocationPageData -> {
            openLocationPage(
                context,
                actionData
            )
        }
        actionData is AddToCalendarData -> {
            addToCalendar(
                context,
                actionData
            )
        }
        actionData is PaymentsCardConsentActionData -> {
            openTokenisationOptIn(
                context,
                actionData
            )
        }
        // Snippet updates and removals reach the screen only when the context implements the
        // matching listener interface; otherwise the action is ignored.
        actionData is UpdateSnippetActionData -> {
            (context as? UpdateSnippetListener)?.updateSnippet(actionData)
        }
        actionData is RemoveSnippetItemActionData -> {
            (context as? RemoveSnippetItemListener)?.removeSnippetItem(actionData)
        }
        actionData is LoginConsentGrantedActionData -> {
            handleLoginConsent(
                context,
                actionData
            )
        }
        actionData is GenericDialogData -> {
            (context as? FragmentActivity)?.let {
                // The dialog is attached to the child fragment manager of the first fragment in
                // the activity, and the loop breaks after one pass. If the activity has no
                // fragments, nothing is shown.
                for (fragment in it.supportFragmentManager.fragments) {
                    val cartFragment = GenericSnippetDialogFragment.newInstance(
                        actionData
                    )
                    cartFragment.show(fragment.childFragmentManager, "CartFragment")
                    break
                }
            }
        }
        actionData is EverydayCookData -> {
            openMediaShowCase(
                context,
                actionData
            )
        }
        actionData is ScreenshotActionData -> {
            handleScreenshotAction(
                context,
                item,
                screenShotActionCompletionCallback
            )
        }
        actionData is ApplyPromoActionData -> {
            // The promo page always opens with a fixed business type from
            // PromoActivity.BusinessType. A missing source or postback params becomes an empty
            // string, and a missing restaurant id becomes 0.
            val bundle = Bundle()
            bundle.putString("PROMO_CART_BUSINESS_TYPE", PromoActivity.BusinessType.ZOMATO_PAY.name)
            bundle.putString("source", actionData.source ?: "")
            bundle.putInt("PROMO_INIT_RES_ID", actionData.resId ?: 0)
            bundle.putString("PROMO_INIT_POSTBACK_PARAMS", actionData.postBackParams ?: "")
            val intent = Intent(context, PromoActivity::class.java)
            intent.putExtras(bundle)
            startIntentSafely(context, intent)
        }
        actionData is OpenGenericSuccessPageData -> {
            val genericSuccessPageInitModel = GenericSuccessPageInitModel(
                actionData.bgImage,
                actionData.startUIConfig,
                actionData.endUIConfig,
                actionData.successActionItemData
            ).apply {
                // Base tracking data is copied from the action into the init model before the
                // intent is built, so the success page can report against the same tracking data.
                this.extractAndSaveBaseTrackingData(actionData)
            }
            startIntentSafely(
                context,
                GenericSuccessPage.createIntent(context, genericSuccessPageInitModel)
            )
        }
        actionData is AddContactActionItemData -> {
            // A context that is not an Activity becomes null, and pickContact then returns without
            // doing anything.
            pickContact(context as? Activity)
        }
        actionData is TriggerAnimationActionData -> {
            (context as? AppCompatActivity)?.takeUnless { it.isFinishing || it.isDestroyed }?.also {
                // The popup is added as a lifecycle observer of the activity before it is shown,
                // so it can react to the activity's lifecycle events.
                LottiePopUp.Builder(WeakReference<Activity>(it)).apply {
                    lottiePopUp.animationActionData = actionData
                    it.lifecycle.addObserver(lottiePopUp)
                    show()
                }
            }
        }
        actionData is CrystalActionData -> {
            // The whole item is posted on the shared EventBus under the crystal action key, and
            // whichever subscriber listens for that key handles it.
            EventBus.post(
                CommonsEvent(
                    CrystalUtils.crystalActionEventKey,
                    item
                )
            )
        }
        else -> when (item.actionType) {
            "dismiss_sheet_and_page" -> dismissSheetAndPage(context)
            "choose_address" -> chooseAddress(context)
            "refresh_pages" -> {
                // The refresh is handed to ActionDispatcher with the context as the listener when
                // it implements RefreshPageListener; otherwise a null listener is passed.
                ActionDispatcher.refreshPages(
                    item,
                    context as? ActionDispatcher.RefreshPageListener
                )
            }
            "open_date_range_picker" -> openDateRangePicker(context, null, null)
            "in_app_update_flexible" -> InAppUpdateHelperImpl.startFlexibleUpdate()
            "open_app_rating" -> openInAppRating(context as? Activity)
            "open_address_book" -> openAddressBook(context)
            "logout" -> onSignOutClicked(context)
            "api_call_with_state" -> callApi((item.actionData as? ApiActionDataWithState)?.apiData)
            "open_gold_unlocks" -> openGoldUnlocks(context)
            "open_settings" -> openSettings(context)
            "open_map" -> openMap(context, item)
            "open_user_stats" -> openUserStats(context)
            "navigate_to_home" -> navigateToHome(context)
            "open_payments_settings" -> openPaymentSettings(context)
            "api" -> callApi(item.actionData as? ApiActionData)
            "auth" -> {
                // A plain "auth" action always opens login, even when the user is already logged
                // in, because it bypasses the check in resolveActionItem.
                CoroutineResultUtils.getActivity(context)?.let {
                    AppUtils.openLogin(false, it, "order_authentication", null)
                }
            }
            "change_app_location" -> {
                // If actionData is not ChangeAppLocationData, the cast gives null and a plain
                // location search opens.
                changeAppLocation(
                    context,
                    actionData as? ChangeAppLocationData
                )
            }
            "open_language_settings" -> openLanguageSettings(context)
            "dismiss_page" -> dismissPage(context, item.actionData as? ActionItemData)
            "open_review_drafts" -> openReviewDrafts(context)
            "open_about" -> openAbout(context)
            "open_custom_bottom_sheet" -> openCustomBottomSheet(context, item)
            "show_toast" -> showToast(context, item)
            "app_rating" -> rateApp(context)
            "open_leader_board" -> openLeaderboard(context)
            "gold_rating" -> openGoldRating(context, item)
            "action_list" -> resolveActionList(context, item, screenShotActionCompletionCallback)
            "open_app_store" -> ActivityRouter.openPlayStore(context, "market://details?id=${context.packageName}")
            "url_in_browser" -> openUrlInBrowser(context, item)
            "open_feedback" -> openFeedback(context)
        }
    }
}

/**
 * Logged-in users get a tracking event and the review drafts screen. Logged-out users are sent to
 * login with source "OrderReviewDraftClick" and no event is tracked.
 */
fun openReviewDrafts(context: Context) {
    if (AppUtils.isLoggedIn()) {
        JumboTracker.trackEvent("tapped_draft", "home_tab", "hamburger_menu", "", "button_tap")
        startIntentSafely(
            context,
            Intent(context, ReviewDraftsActivity::class.java)
        )
    } else {
        CoroutineResultUtils.getActivity(context)?.let { activity ->
            AppUtils.openLogin(false, activity, "OrderReviewDraftClick", null)
        }
    }
}

/**
 * Tracks the tap and then opens the leaderboard screen, in that order, whether or not the screen
 * starts.
 */
fun openLeaderboard(context: Context) {
    JumboTracker.trackEvent("tapped_leaderboard", "home_tab", "hamburger_menu", "", "button_tap")
    startIntentSafely(
        context,
        Intent(context, ShowLeaderboard::class.java)
    )
}

/**
 * Opens location search in choose-address mode: add-address is shown, while search, recent,
 * nearby, saved addresses and current location are all turned off. reloadOnSelection is false, so
 * picking an address does not reload the caller.
 */
fun chooseAddress(context: Context) {
    CoroutineResultUtils.getActivity(context)?.let { activity ->
        LocationFacade.getInstance().openLocationSearch(
            activity,
            LocationSearchActivityStarterConfig(
                repositoryType = SearchType.INVALID,
                showAddAddress = true,
                shouldEnableCurrentLocation = false,
                showHeader = true,
                reloadOnSelection = false,
                showUserAddresses = false,
                showRecentLocations = false,
                showNearbyLocations = false,
                isChooseAddressFlow = true,
                isComingFromPickupFlow = false,
                shouldAutoDetectLocation = false
            )
        )
    }
}

/**
 * Opens a phone-number contact picker for a result under request code 1001. If no installed app
 * can handle the intent, it returns silently.
 */
fun pickContact(activity: Activity?) {
    if (activity == null) return
    val intent = Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"))
    intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
    if (intent.resolveActivity(activity.packageManager) != null) {
        activity.startActivityForResult(intent, 1001)
    }
}

/**
 * Logs the tap to two trackers before opening the history screen filtered to the
 * "gold_unlocks_history" type.
 */
fun openGoldUnlocks(context: Context) {
    JumboTracker.trackEvent("zomato_red_visits_tapped", "home_tab", "red_purchase_hamburger_menu", "", "button_tap")
    AppEventTracker.logEvent("RedAccountPageVisitHistoryTapped")
    startIntentSafely(
        context,
        GoldHistoryActivity.newIntent(context, mapOf("type" to "gold_unlocks_history"))
    )
}

fun navigateToHome(context: Context) {
    startIntentSafely(
        context,
        Intent(context, HomeActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity to the front, finishing
            // the activities above it and delivering the intent to that instance instead of
            // creating a new one.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    )
}

fun openSettings(context: Context) {
    JumboTracker.trackEvent("Settings_page", "home_tab", "more_option_hamburger_menu", "", "button_tap")
    // A feature flag on the app instance chooses between the Compose profile screen and the older
    // settings screen. Both receive trigger_page "home_page".
    val activityClass = if (ZomatoApp.instance.featureFlags.shouldUseComposeInSettings) {
        ComposeProfileActivity::class.java
    } else {
        SettingsActivity::class.java
    }
    startIntentSafely(
        context,
        Intent(context, activityClass).apply {
            putExtra("trigger_page", "home_page")
        }
    )
}

/**
 * Sends a request to a server-supplied URL with a flat string map of params and reports the result
 * to the action's completion listener. params must be a JSON object whose values parse as strings,
 * and it is parsed before the blank-URL check. The URL is passed through Strings.decodeString
 * before use.
 */
fun callApi(apiActionData: ApiActionData?) {
    val type = object : TypeToken<Map<String, String>>() {}.type
    val gson = ZomatoCrystalUtils.getGson()
    val paramsMap: Map<String, String> = gson.fromJson(apiActionData?.params.nonNull(), type)
    if (apiActionData?.url.isNullOrBlank()) return
    ZomatoCrystalUtils.createApiService(OrderingApiService::class.java)
        .callApiWithParams(
            Strings.decodeString(
                apiActionData?.url.nonNull()
            ), paramsMap
        ).enqueue(object : Callback<Any> {
            override fun onFailure(call: Call<Any>, t: Throwable) {
                apiActionData?.completionListener?.onFailure(t)
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // Retrofit calls onResponse for HTTP error statuses too. In that case body() is
                // null, so the listener's onSuccess can receive null.
                apiActionData?.completionListener?.onSuccess(response.body())
            }
        })
}

/**
 * Calls an endpoint whose response holds success or failure action lists and runs the list that
 * matches. The completion callback is the explicit one or, failing that, the context if it
 * implements ScreenActionCompletionCallback. onStarted fires before the URL check, so a missing
 * URL returns with no further callback.
 */
fun callMultiActionApi(
    context: Context,
    apiCallMultiActionData: APICallMultiActionData?,
    callback: ActionCompletionCallback?
) {
    var completionCallback: ActionCompletionCallback? = null
    if (callback == null) {
        if (context is ScreenActionCompletionCallback) {
            completionCallback = context
        }
    } else {
        completionCallback = callback
    }
    completionCallback?.onStarted()
    if (apiCallMultiActionData?.url == null) return
    val callUrl: String?
    if (apiCallMultiActionData.shouldNotUseV2 == true) {
        callUrl = ZomatoCrystalUtils.getBaseUrl() + apiCallMultiActionData.url
    } else {
        callUrl = apiCallMultiActionData.url
    }
    val urlString = callUrl
    if (urlString.isNullOrEmpty()) return
    // A blank body becomes "{}" so the parsing below always gets a JSON object.
    val bodyParams = if (apiCallMultiActionData.body.isNullOrBlank().not()) apiCallMultiActionData.body else "{}"
    val postBackParams = if (apiCallMultiActionData.postbackParams.isNullOrBlank().not()) apiCallMultiActionData.postbackParams else null
    // With postback params, the body is parsed as a string map, gets a "postback_params" entry and
    // is serialized again. For example, body {"a":"1"} with postback "x" becomes
    // {"a":"1","postback_params":"x"}. Without postback params, the body is normalized through
    // JSONObject, which throws if it is not valid JSON.
    val body = postBackParams?.let {
        val bodyParamsMap = ZomatoCrystalUtils.parseJson(LinkedHashMap<String, String>().javaClass, bodyParams)
        bodyParamsMap?.put("postback_params", postBackParams)
        return@let (ZomatoCrystalUtils.getGson().toJson(bodyParamsMap).toString())
    } ?: JSONObject(bodyParams).toString()
    val request = body?.let { requestBody ->
        val apiService = RetrofitHelper.createService(OrderingApiService::class.java, "Zomato")
        val apiCallBack = object : APICallback<com.google.gson.JsonElement>() {
            override fun onResponseImpl(
                call: Call<com.google.gson.JsonElement>?,
                response: Response<com.google.gson.JsonElement>?,
            ) {
                // The response is parsed into the class carried by the action data. A missing body
                // or a parse that gives null ends processing without calling the completion
                // callback.
                response?.body()?.asJsonObject?.toString()?.let {
                    val apiCallMultiActionResponse = ZomatoCrystalUtils.parseJson(
                        apiCallMultiActionData.clazz, it
                    ) as APICallMultiActionResponse?
                    if (apiCallMultiActionResponse == null) {
                        return
                    }
                    // Only the exact status "success" runs the success list. Any other status runs
                    // the failure list. In both cases, the nested actions run before the
                    // completion callback is told the outcome.
                    if (apiCallMultiActionResponse.status == "success") {
                        apiCallMultiActionResponse.successActionList?.let { list ->
                            for (data in list) {
                                // Nested actions get the original callback argument, not the
                                // resolved completionCallback, so a context-derived callback is
                                // found again by each nested call.
                                resolveActionItem(context, data, callback)
                            }
                        }
                        completionCallback?.onSuccess(apiCallMultiActionResponse)
                    } else {
                        apiCallMultiActionResponse.failureActionList?.let { list ->
                            for (data in list) {
                                resolveActionItem(context, data, callback)
                            }
                        }
                        completionCallback?.onFailure(apiCallMultiActionResponse, call?.request())
                    }
                }
            }

            override fun onFailureImpl(
                call: Call<com.google.gson.JsonElement>?,
                t: Throwable?,
            ) {
                // Transport failures report onFailure with a null response and the original
                // request.
                completionCallback?.onFailure(null, call?.request())
            }

        }
        // The type is compared case-insensitively, so "post" or "Post" both choose form encoding.
        // Any other type, including null, sends the body as JSON.
        if ((apiCallMultiActionData.type?.uppercase(Locale.ROOT)) == APIRequestType.POST.name) {
            val formBodyBuilder = FormBody.Builder()

            // The JSON body is flattened into form fields. If it is not a flat string-to-string
            // object, the exception is caught and an empty form is posted.
            val priorityMap: Map<String, String> = try {
                requestBody.let {
                    val type = object : TypeToken<Map<String, String>>() {}.type
                    val parsedMap: Map<String, String> = ZomatoCrystalUtils.getGson().fromJson(it, type)
                    parsedMap
                } ?: emptyMap()
            } catch (e: Exception) {
                h1.a0(e)
                emptyMap()
            }

            priorityMap.entries.forEach { (key, value) ->
                formBodyBuilder.add(key, value)
            }

            apiService.postForm(urlString, formBodyBuilder.build())
                .enqueue(apiCallBack)
        } else {
            // The JSON path sends the prepared body string as-is with a UTF-8 JSON content type.
            val mediaType = "application/json; charset=utf-8".toMediaType()
            apiService.postJson(urlString, requestBody.toRequestBody(mediaType))
                .enqueue(apiCallBack)
        }
    }
    if (request == null)
        h1.b0("Request is null for $urlString")
}

/**
 * Opens the auto-suggestion search screen with the keyword and placeholder from the action. The
 * originating item is wrapped as the click action of a navigation icon, so the search screen can
 * re-run it from its header.
 */
fun openSearch(context: Context, item: ActionItemData, actionData: OpenSearchClickActionData) {
    val data = NavigationIconData()
    data.setClickAction(item)
    val navigationIcons = arrayListOf(data)
    val stateProviderData = AutoSuggestionStateProviderData(navigationIcons)
    (context as? Activity)?.let {
        androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(it).toBundle()
    }
    AutoSuggestionV14Activity.start(
        context,
        actionData.searchKeyword,
        autoSuggestionStateProviderData = stateProviderData,
        placeHolderText = actionData.placeHolder?.text,
        searchSource = null
    )
}

/**
 * Shows the custom bottom sheet only when the item carries CustomBottomSheetActionData and the
 * context is a live AppCompatActivity. The data goes to the sheet as its "init_model" argument.
 */
fun openCustomBottomSheet(context: Context, actionItemData: ActionItemData) {
    val customBottomSheetActionData =
        actionItemData.actionData as? CustomBottomSheetActionData ?: return
    val activity = context as? AppCompatActivity ?: return
    if (activity.isFinishing || activity.isDestroyed) return
    CustomBottomSheet().apply {
        val bundle = Bundle()
        bundle.putSerializable("init_model", customBottomSheetActionData)
        arguments = bundle
        show(activity.supportFragmentManager, "CustomBottomSheetParent")
    }
}

/**
 * Opens a date range picker preselected with up to two yyyy-MM-dd dates parsed in the default
 * locale. Dates are parsed before the activity check, and a string that does not match makes parse
 * throw, which the catch absorbs without showing the picker. If only one date is given, the list
 * holds just that date.
 */
fun openDateRangePicker(context: Context, date1: String?, date2: String?) {
    try {
        val dateList = arrayListOf<Date>()
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val firstDate = date1?.let { format.parse(it) }
        val secondDate = date2?.let { format.parse(it) }

        firstDate?.let { dateList.add(it) }
        secondDate?.let { dateList.add(it) }
        val fragmentActivity = (context as? AppCompatActivity)?.takeIf {
            !it.isFinishing && !it.isDestroyed
        } ?: return
        if (dateList.isEmpty()) {
            // With no dates supplied, the start and end of a DateRangeData built around the
            // current time are used; the end is added only when it is non-null.
            val defaultList = ArrayList<Date>()
            defaultList.add(DateRangeData(Date()).startDate)
            DateRangeData(Date()).endDate?.let { defaultList.add(it) }
            DateRangePickerFragment.newInstance(
                defaultList,
                true,
            ).show(fragmentActivity.supportFragmentManager, "DateRangePickerFragment")
        } else {
            DateRangePickerFragment.newInstance(
                dateList,
                true,
            ).show(fragmentActivity.supportFragmentManager, "DateRangePickerFragment")
        }
    } catch (e: Exception) {
        h1.a0(e)
    }
}

/**
 * Opens the payment-method management screen for logged-in users and sends other users to login
 * with source "OrderPayment". The request carries the current city id and the user's phone and
 * email, each an empty string when unknown. The tap is tracked before the login check, and the
 * payments kit is initialised before the intent is built.
 */
fun openPaymentSettings(context: Context) {
    JumboTracker.trackEvent("tapped_payments", "home_tab", "hamburger_menu", "", "button_tap")
    CoroutineResultUtils.getActivity(context)?.also { activity ->
        if (AppUtils.isLoggedIn()) {
            val paymentkit: PaymentSdk = PaymentsKitImpl(
                activity,
                PaymentsKitConfig("DELIVERY", CartUtils.getCartId().toString())
            )
            val paymentMethodRequest = PaymentMethodRequest(
                cityId = LocationFacade.getInstance().getLocationIdString(),
                phone = UserManager.getUserLiveData().value?.phone ?: "",
                email = UserManager.getUserLiveData().value?.email ?: "",
                onlinePaymentsFlag = "1",
            )
            paymentkit.initialise()
            // If kotlinx.coroutines.flow.e.k returns null, a RuntimeException is thrown and the
            // screen is not opened.
            val paymentContext = kotlinx.coroutines.flow.e.k(context)
                ?: throw RuntimeException("[CRASH] Activity context not provided")
            CrystalUtils.trackPaymentEvent("SDKManagePaymentOptionsTapped")
            // Only an isPaymentsV5Enabled value of exactly true selects the V5 screen; false or
            // null gives the older payment options screen.
            val intent = if (PaymentSDKEntity.isPaymentsV5Enabled == true) {
                Intent(paymentContext, PaymentsOptionsActivityV5::class.java)
            } else {
                Intent(paymentContext, PaymentOptionsActivity::class.java)
            }
            intent.putExtra("page_option_page_type", PaymentOptionsPageType.MANAGE)
            intent.putExtra("payment_method_request", paymentMethodRequest)
            activity.startActivity(intent)
        } else {
            AppUtils.openLogin(false, activity, "OrderPayment", null)
        }
    }
}

/**
 * Shows a date picker that starts on today and cannot go past it, because maxDate is set to the
 * current time. The chosen date is formatted with the caller's pattern in Locale.US and is
 * delivered only when the context is a GenericFormActivity, together with the interaction id.
 */
fun showDatePicker(context: Context, dateFormat: String, interactionId: String?) {
    val cal: Calendar = Calendar.getInstance()
    val format = SimpleDateFormat(dateFormat, Locale.US)
    val datePickerDialog = DatePickerDialog(
        context, { _, year, month, day ->
            cal.set(year, month, day)
            // The selection overwrites the shared Calendar instance, which is then formatted.
            val dateString: String = format.format(cal.time)
            (context as? GenericFormActivity)?.onDateSelected(dateString, interactionId)
        },
        cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
        cal.get(Calendar.DAY_OF_MONTH)
    )
    datePickerDialog.datePicker.maxDate = cal.timeInMillis
    datePickerDialog.show()
    // getButton returns the dialog's buttons only once the dialog has been shown, which is why the
    // colours are set after show().
    val positive = datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
    val negative = datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
    positive.setTextColor(context.resources.getColor(R.color.color_black))
    negative.setTextColor(context.resources.getColor(R.color.color_black))
}

/**
 * Asks the user to confirm logout. When the remote config flag is on, a three-button alert offers
 * logout from this device or from all devices; otherwise a two-button dialog offers a single
 * logout. The tap is tracked before either dialog appears.
 */
fun onSignOutClicked(context: Context) {
    JumboTracker.trackEvent("tapped_logout", "home_tab", "more_option_hamburger_menu", "", "button_tap")
    if (FirebaseRemoteConfig.getInstance().getBoolean("is_multi_device_logout_enabled")) {
        val alertData = AlertData().apply {
            title = TextData(
                ResourceHelper.getString(R.string.log_out_title),
                font = TextSizeData(
                    type = "bold",
                    textSize = "600"
                )
            )
            positiveAction = ButtonData().apply {
                text = ResourceHelper.getString(R.string.current_device_logout)
                clickAction = ActionItemData(actionType = "logout_from_this_device")
            }
            neutralAction = ButtonData().apply {
                text = ResourceHelper.getString(R.string.cancel)
                color = ColorData("grey", "600")
            }
            negativeAction = ButtonData().apply {
                text = ResourceHelper.getString(R.string.all_devices_logout)
                clickAction = ActionItemData(actionType = "logout_from_all_devices")
            }
        }
        // The neutral cancel button has no clickAction, so its null actionType matches neither
        // branch and the alert only closes.
        AlertFactory.showAlert(alertData, context, { buttonData: ButtonData? ->
            when (buttonData?.clickAction?.actionType) {
                "logout_from_this_device" -> {
                    // Logout from this device runs a completion that calls onLogoutComplete with
                    // "uid" and passes true as the last flag. Logout from all devices passes no
                    // completion and false.
                    CoroutineResultUtils.getActivity(context)?.let { activity ->
                        LogoutHelper.performLogout(
                            WeakReference(context),
                            { AppUtils.onLogoutComplete(activity, "uid") },
                            null,
                            true
                        )
                    }
                }
                "logout_from_all_devices" -> {
                    LogoutHelper.performLogout(WeakReference(context), null, null, false)
                }
            }
        }, null)
    } else {
        // The fallback dialog's positive button logs out with a completion but no "uid" argument.
        // The button labels are upper-cased in the default locale.
        val logOutDialog = ZCustomDialog.Builder(context).apply {
            title = ResourceHelper.getString(R.string.log_out_zomato)
            message = ResourceHelper.getString(R.string.log_out_label_zomato)
            positiveButtonText = ResourceHelper.getString(R.string.log_out_title).uppercase(Locale.getDefault())
            negativeButtonText = ResourceHelper.getString(R.string.cancel).uppercase(Locale.getDefault())
        }
        logOutDialog.dialogClickListener = object : ZCustomDialog.DialogClickListener {
            override fun onNegativeButtonClick(zCustomDialog: ZCustomDialog) {
                zCustomDialog.dismiss()
            }

            override fun onPositiveButtonClick(zCustomDialog: ZCustomDialog) {
                zCustomDialog.dismiss()
                CoroutineResultUtils.getActivity(context)?.let { activity ->
                    LogoutHelper.performLogout(
                        WeakReference(context),
                        { AppUtils.onLogoutComplete(activity) },
                        null,
                        true
                    )
                }
            }
        }
        logOutDialog.show()
    }
}

/**
 * Tracks the tap and then opens the About screen.
 */
fun openAbout(context: Context) {
    JumboTracker.trackEvent("tapped_about", "home_tab", "more_option_hamburger_menu", "", "button_tap")
    startIntentSafely(
        context,
        Intent(context, AboutUsActivity::class.java)
    )
}

/**
 * Tracks two rate events and then opens the store listing for the fixed package id in the market
 * URI.
 */
fun rateApp(context: Context) {
    JumboTracker.trackEvent("rate_us", "home_page", "hamburger_menu", "", "button_tap")
    try {
        JumboTracker.trackEvent("tapped_rate_us", "account_tab", "", "", "button_tap")
    } catch (e: Exception) {
        h1.a0(e)
    }
    try {
        // startIntentSafely already catches start failures, so the surrounding catches only see
        // errors raised while building the intent.
        startIntentSafely(
            context,
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.application.zomato")
            )
        )
    } catch (e: ActivityNotFoundException) {
        h1.a0(e)
    } catch (e: Exception) {
        h1.a0(e)
    }
}

/**
 * Shows the navigation action sheet. Nothing is shown when actions is null or empty, when the
 * activity is not live, or when a sheet with the same tag is already added.
 */
fun showNavigationActionSheet(context: Context, data: OpenNavigationActionSheetData?) {
    if (data?.actions.isNullOrEmpty()) return
    val activity = (context as? AppCompatActivity)?.takeUnless {
        it.isFinishing || it.isDestroyed
    } ?: return
    if (activity.supportFragmentManager.findFragmentByTag("NavigationActionSheet")?.isAdded == true) return
    NavigationActionSheet().apply {
        arguments = Bundle().also {
            it.putSerializable("init_model", data)
        }
    }.show(activity.supportFragmentManager, "NavigationActionSheet")
}

/**
 * Shows the activation code sheet only when no fragment with its tag exists at all. Unlike the
 * other sheet helpers, this check ignores whether that fragment is added.
 */
fun showProActivationCodeSheet(context: Context, data: ProApplyActivationCodeActionData) {
    val activity = (context as? AppCompatActivity)?.takeUnless {
        it.isFinishing || it.isDestroyed
    } ?: return
    activity.supportFragmentManager.findFragmentByTag("ProActivationCodeBottomSheet") ?: run {
        ProActivationCodeBottomSheet().apply {
            arguments = Bundle().also {
                it.putSerializable("data", data)
            }
        }.show(activity.supportFragmentManager, "ProActivationCodeBottomSheet")
    }
}

/**
 * Chooses a sheet class from actionType: rider rating, sub-cart, or the generic sheet for any
 * other value. Only the generic sheet has its cancelable flag set: shouldDisableDimmingTap == true
 * makes it not cancelable, and false or null leaves it cancelable. All three variants share one
 * tag for the already-added check.
 */
fun showGenericBottomSheet(context: Context, actionData: GenericBottomSheetData, actionType: String?) {
    val subCartBottomSheet: DialogFragment
    val tag = ""
    if (actionType == "open_rider_rating_bottomsheet") {
        subCartBottomSheet = RiderRatingBottomSheet.newInstance(actionData)
    } else if (actionType == "open_subcart_bottomsheet") {
        subCartBottomSheet = SubCartBottomSheet.newInstance(actionData)
    } else {
        subCartBottomSheet = GenericBottomSheet.newInstance(actionData)
        subCartBottomSheet.isCancelable = actionData.shouldDisableDimmingTap != true
    }
    val activity = (context as? AppCompatActivity)?.takeUnless {
        it.isFinishing || it.isDestroyed
    } ?: return
    if (activity.supportFragmentManager.findFragmentByTag(tag)?.isAdded != true) {
        subCartBottomSheet.show(activity.supportFragmentManager, tag)
    }
}

/**
 * Shows the generic form sheet unless a fragment with its tag is already added, passing the action
 * data as "init_model".
 */
fun showGenericFormBottomSheet(context: Context, actionData: GenericFormBottomSheetData) {
    val activity = (context as? AppCompatActivity)?.takeUnless {
        it.isFinishing || it.isDestroyed
    } ?: return
    if (activity.supportFragmentManager.findFragmentByTag("GenericFormBottomSheet")?.isAdded != true) {
        GenericFormBottomSheet().apply {
            arguments = Bundle().apply {
                putSerializable("init_model", actionData)
            }
        }.show(activity.supportFragmentManager, "GenericFormBottomSheet")
    }
}

/**
 * Shows a short toast with the action's message, or its title text if the message is null. Unlike
 * the ToastActionData branch of the dispatcher, it neither checks the activity state nor honours
 * the duration or vibration fields. Blank text shows nothing.
 */
fun showToast(context: Context, data: ActionItemData) {
    val action = data.actionData as? ToastActionData
    action?.message?.let {
        it
    } ?: run {
        action?.title?.text
    }?.let {
        if (it.isBlank()) return
        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Starts an activity from any context. FLAG_ACTIVITY_NEW_TASK is added only when no Activity can
 * be recovered, because Android requires it when starting from a non-activity context. Any
 * exception, such as no app handling the intent, is caught, so the call never throws to the
 * caller.
 */
fun startIntentSafely(context: Context, intent: Intent) {
    if (CoroutineResultUtils.getActivity(context) == null) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        h1.a0(e)
    }
}

/**
 * Opens gold rating for the action's visit id, prefilling the rating when one is present. Nothing
 * happens without a visit id. The activity is started directly rather than through
 * startIntentSafely.
 */
fun openGoldRating(context: Context, item: ActionItemData?) {
    (item?.actionData as? ZomatoPayGoldRatingActionData)?.let {
        it.visit_id?.let { visitId ->
            context.startActivity(GoldRatingActivity.newIntent(context, GoldFeedbackConfig.create
                (visitId.toInt()).apply {
                    it.rating?.let { rating ->
                        preFilledRating = rating.toInt()
                    }
                }))
        }
    }
}

/**
 * Tracks the tap and opens the feedback page with trigger_page "home_page".
 */
fun openFeedback(context: Context) {
    JumboTracker.trackEvent("tapped_feedback", "home_tab", "hamburger_menu", "", "button_tap")
    startIntentSafely(context, FeedbackPage.newIntent(context).apply {
        putExtra("trigger_page", "home_page")
    })
}

/**
 * Shows user stats for the user id stored in shared preferences, as a dialog fragment on the
 * activity's supportFragmentManager.
 */
fun openUserStats(context: Context) {
    (context as? FragmentActivity)?.let {
        val bundle = Bundle()
        bundle.putInt("USERID", SharedPrefsHelper.getUserId())
        UserStatFragment.newInstance(bundle, true, true).show(it.supportFragmentManager, "UserStatFragment")
    }
}

/**
 * Opens the system locale settings. The context is not an Activity here, so startIntentSafely adds
 * the new-task flag when needed.
 */
fun openLanguageSettings(context: Context) {
    startIntentSafely(context, Intent(Settings.ACTION_LOCALE_SETTINGS))
}

fun openUrlInBrowser(context: Context, item: ActionItemData) {
    // The URL is parsed into an ACTION_VIEW intent, and the system decides which browser or app
    // opens it.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse((item.actionData as? UrlBrowserActionData)?.url))
    startIntentSafely(context, intent)
}

/**
 * Opens a map at the action's coordinates; a missing latitude or longitude falls back to 0.0.
 */
fun openMap(context: Context, item: ActionItemData) {
    val activity = context as? FragmentActivity ?: return
    ActivityRouter.openMap(
        (item.actionData as? MapActionData)?.latitude ?: 0.0,
        (item.actionData as? MapActionData)?.longitude ?: 0.0,
        activity,
        ""
    )
}

/**
 * Opens the system calendar's new-event screen with the start and end times from the action. Both
 * strings must match the pattern yyyy-MM-dd'T'HH:mm:ssZ, whose zone part follows the Z pattern
 * letter; if either is missing or fails to parse, no event screen opens and parse errors are
 * caught. Title, location, email and description are added only when non-blank.
 */
fun addToCalendar(context: Context, data: AddToCalendarData) {
    val activity = (context as? AppCompatActivity)?.takeUnless {
        it.isFinishing || it.isDestroyed
    } ?: return
    val startDateString = data.startDate ?: return
    val endDateString = data.endDate ?: return
    val beginCalendarTime = Calendar.getInstance()
    val endCalendarTime = Calendar.getInstance()
    val calendarDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
    try {
        val startDate = calendarDateFormat.parse(startDateString) ?: return
        beginCalendarTime.time = startDate
        val endDate = calendarDateFormat.parse(endDateString) ?: return
        endCalendarTime.time = endDate
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginCalendarTime.timeInMillis)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endCalendarTime.timeInMillis)
        if (data.title.isNullOrBlank().not()) {
            intent.putExtra(CalendarContract.Events.TITLE, data.title)
        }
        if (data.subTitle.isNullOrBlank().not()) {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, data.subTitle)
        }
        if (data.email.isNullOrBlank().not()) {
            intent.putExtra(Intent.EXTRA_EMAIL, data.email)
        }
        if (data.note.isNullOrBlank().not()) {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, data.note)
        }
        // If no app can handle the insert intent, a toast shows applicationNotFoundMessage, or the
        // generic error string when that is null.
        if (intent.resolveActivity(activity.packageManager) != null) {
            (context as? AppCompatActivity)?.startActivity(intent)
        } else {
            Toast.makeText(
                context,
                data.applicationNotFoundMessage ?: context.getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }

    } catch (e: Exception) {
        e.printStackTrace()
        h1.a0(e)
    }
}

/**
 * Starts the media showcase screen with the whole EverydayCookData serialized under
 * "media_showcase_activity".
 */
fun openMediaShowCase(context: Context, everydayCookData: EverydayCookData) {
    val intent = Intent(context, MediaShowCaseActivity::class.java)
    val bundle = Bundle()
    bundle.putSerializable("media_showcase_activity", everydayCookData)
    intent.putExtras(bundle)
    startIntentSafely(context, intent)
}

/**
 * The nested action runs first, so its effects, such as a toast or tracking, happen before any
 * sheet or page closes.
 */
fun dismissPage(context: Context, actionItemData: ActionItemData?) {
    if (actionItemData != null) {
        resolveActionItem(context, actionItemData, null)
    }
    // Finish the page only when no bottom sheet was dismissed
    if (!dismissBottomSheet(context, null)) {
        (context as? AppCompatActivity)?.finish()
    }
}

/**
 * Unlike dismissPage, this always finishes the activity, whether or not a sheet was dismissed.
 */
fun dismissSheetAndPage(context: Context) {
    dismissBottomSheet(context, null)
    (context as? AppCompatActivity)?.finish()
}

/**
 * Tracks the tap and opens the saved address list, adding the new-task flag when no Activity backs
 * the context. The activity is started directly rather than through startIntentSafely.
 */
fun openAddressBook(context: Context) {
    JumboTracker.trackEvent("tapped_address_book", "home_tab", "online_orders_hamburger_menu", "", "button_tap")
    val intent = Intent(context, UserAddressesActivity::class.java)
    if (CoroutineResultUtils.getActivity(context) == null) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}
