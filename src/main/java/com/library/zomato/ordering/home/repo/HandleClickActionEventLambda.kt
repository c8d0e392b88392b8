/*
 * Turns one tapped UI action into its effect: it opens a screen, shows a bottom sheet or dialog,
 * or starts a call, map, download, share or location change, depending on the runtime type of the
 * action payload. The class is a Function1 taking a FragmentActivity, so callers can hand it over
 * wherever an activity lambda is expected and run it once an activity is available. invoke first
 * records the interaction id, then dispatches through a single when over actionData, and ends by
 * posting a ClickActionEvent to VideoPreferences whichever branch ran. Payloads that match no
 * branch fall through to OrderActionHandler.resolveAction with the wrapping ActionItemData.
 * Activity access is split between the invoke parameter and the provider's weak reference,
 * activity property and getCurrentActivity, so some branches quietly do nothing when the
 * provider's activity has already gone.
 */
package com.library.zomato.ordering.home.repo

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.common.OrderCommonUtils
import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallAction
import com.library.zomato.ordering.crystalrevolution.data.interactions.ScrollToItemActionData
import com.library.zomato.ordering.crystalrevolution.util.handleMaskCallAction
import com.library.zomato.ordering.crystalrevolution.util.initiateCall
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.GenericDialogData
import com.library.zomato.ordering.data.tableBottomSheet.TabularBottomSheetData
import com.library.zomato.ordering.home.ActionItemsListener
import com.library.zomato.ordering.home.data.BankOfferData
import com.library.zomato.ordering.home.data.DishSearchCartDataModel
import com.library.zomato.ordering.home.data.ShareActionData
import com.library.zomato.ordering.home.data.ShowShowcaseActionData
import com.library.zomato.ordering.home.data.SnippetClickHandlerData
import com.library.zomato.ordering.home.data.UpdateLocationClickActionData
import com.library.zomato.ordering.location.ChangeAppLocationData
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.LocationFacade.LocationHelpers
import com.library.zomato.ordering.location.model.ZomatoLocationHelper
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.loginless.LoginRequestHandler
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.views.CustomizationContainerFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.library.zomato.ordering.searchv14.SearchV14BottomSheetFragment
import com.library.zomato.ordering.searchv14.SearchTextReplacer
import com.library.zomato.ordering.searchv14.data.AutoSuggestionStateProviderData
import com.library.zomato.ordering.searchv14.data.OpenSearchClickActionData
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.views.TabularBottomSheet
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetDialogFragment
import com.library.zomato.ordering.views.subcartbottomsheet.SubCartBottomSheet
import com.library.zomato.ordering.views.subcartbottomsheet.SubCartBottomSheetData
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageData
import com.library.zomato.ordering.zStories.ZStoriesActivity
import com.library.zomato.ordering.zStories.ZStoriesPiggybackWrapper
import com.library.zomato.ordering.zStories.data.ZStoryPiggybackData
import com.zomato.android.zcommons.permissions.RuntimePermissionUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.CrystalDataUtils
import com.zomato.crystal.data.DataHelpers
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.android.utils.NavigationIconData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.snippets.dialog.AtomicDialog
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.action.CallAction
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.DownloadFileAndShareActionData
import com.zomato.ui.lib.data.action.MapActionData
import com.zomato.ui.lib.data.action.OpenGenericStickyPageAction
import com.zomato.ui.lib.data.action.OpenSearchResultBottomsheetData
import com.zomato.ui.lib.data.action.PopupMenuActionData
import com.zomato.ui.lib.data.action.ReplaceSearchTextData
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.data.action.ToastDuration
import com.zomato.ui.lib.data.action.VideoViewerData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.utils.GradientUtils
import com.zomato.zdatakit.utils.ActivityRouter
import kotlin.jvm.functions.Function1
import java.util.ArrayList
import java.util.Locale
import com.library.zomato.ordering.init.OrderActionHandler

/**
 * Holds everything one click needs. actionItemData is the envelope used for tracking and for the
 * fallback route, actionData is the payload that picks the branch, provider supplies activities
 * and screen hooks, the two listeners are handed on to API-call, alert and mask-call handling, and
 * clickedView anchors popup menus.
 */
internal class HandleClickActionEventLambda(
    private val actionItemData: ActionItemData?,
    private val actionData: Any?,
    private val provider: SnippetInteractionProvider,
    private val apiCallActionListener: ApiCallActionListener?,
    private val snippetClickHandlerData: SnippetClickHandlerData?,
    private val nextActionListener: ActionItemsListener?,
    private val clickedView: View?
) : Function1<FragmentActivity, Unit> {
    /**
     * The activity passed in is used directly for starting activities and showing fragments, while
     * several branches read their own activity from provider instead, so a branch can run against
     * either one.
     */
    override fun invoke(it: FragmentActivity) {
        // Tracking runs only when both actionItemData and its interactionId are non-null, and it
        // happens before dispatch, so the interaction is recorded even if the branch below ends up
        // doing nothing.
        actionItemData?.interactionId?.let { interactionId ->
            OrderCommonUtils.trackInteraction(interactionId)
        }

        // Kotlin picks the first is-check that matches, so if a payload class is a subtype of more
        // than one listed type, the order of these branches decides which handler wins.
        when (actionData) {
            is ShowShowcaseActionData -> {
                // The weak reference may already be cleared; in that case the showcase is silently
                // not opened.
                val activity = provider.activityWeakReference.get()
                if (activity != null) {
                    val intentBundle = Bundle().apply {
                        // The showcase goes in as a Serializable under this key next to the entity
                        // id, so it must be serializable for the bundle to hold it.
                        putSerializable("SNIPPET_RESPONSE_DATA", actionData.showcase)
                        putString("ENTITY_ID", actionData.entityId)
                    }
                    // If OrderActionHandler has no instance, the showcase call is skipped without
                    // any error.
                    OrderActionHandler.instance?.openShowcase(activity, intentBundle)
                }
            }

            is MapActionData -> {
                // Directions need both source coordinates; if either is null, only the destination
                // is opened through ActivityRouter.openMap.
                if (actionData.srcLatitude != null && actionData.srcLongitude != null) {
                    // Locale.ENGLISH keeps a dot as the decimal separator, so %f of 12.5 gives
                    // 12.500000 rather than a comma form that would corrupt the query string.
                    val mapUrl = String.format(
                        Locale.ENGLISH,
                        "https://maps.google.com/maps?saddr=%f,%f&daddr=%f,%f&dirflg=%s",
                        actionData.srcLatitude,
                        actionData.srcLongitude,
                        actionData.latitude,
                        actionData.longitude,
                        "d"
                    )
                    // The same URL string is parsed again in the fallback below, so both attempts
                    // point at the same route.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl))
                    // Pinning the component to the Maps app makes startActivity throw when that
                    // app is missing or disabled, which is what sends control into the fallback.
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
                    try {
                        // Throwable is caught rather than just ActivityNotFoundException, so any
                        // failure starting the pinned intent moves on to the generic attempt.
                        it.startActivity(intent)
                    } catch (e: Throwable) {
                        // Google Maps is not available, let any other app handle the link
                        try {
                            // This copy of the intent has no target class, so any installed app
                            // that handles the URL can take it.
                            it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl)))
                        } catch (e: Throwable) {
                            // Reached only when neither the pinned nor the generic intent could be
                            // started.
                            Toast.makeText(it, "Please install a maps application", Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    // Fallback for a missing source point: only the destination latitude and
                    // longitude reach the router.
                    ActivityRouter.openMap(actionData.latitude, actionData.longitude, it, "d")
                }
            }
            is VideoViewerData -> {
                // When videoData or its aspectRatio is null the player gets 0.5625, that is 9/16,
                // as the aspect ratio; the same videoData is also wrapped as the parent snippet
                // and set as from.
                val data = FullScreenVideoPlayer1Data().apply {
                    parentData = ImageTextSnippetDataType20(videoData = actionData.videoData)
                    setOriginalAspectRatio(actionData.videoData?.aspectRatio ?: 0.5625f)
                    from = actionData.videoData
                }
                // The player receives a single-item list and does not start playing on its own.
                FullScreenVideoPlayer1Activity.start(
                    it,
                    FullScreenVideoPlayer1PageData(
                        items = listOf(data),
                        autoPlay = false
                    )
                )
            }

            is OpenStoryClickActionData -> {
                // A single story entry is built at index 0; the payload is cast to
                // ApiCallActionData as well, so this branch requires the object to be both an
                // OpenStoryClickActionData and an ApiCallActionData, or the cast throws.
                val data = ArrayList<ZStoryPiggybackData>().apply {
                    add(
                        ZStoryPiggybackData(
                            0,
                            postBody = (actionData as OpenStoryClickActionData).postBody,
                            apiCallActionData = (actionData as ApiCallActionData)
                        )
                    )
                }
                // position is treated as one-based and turned into a list index: position 3 gives
                // 2, and a null position defaults to 1, which gives 0.
                val piggybackWrapper = ZStoriesPiggybackWrapper(
                    data, ((actionData as OpenStoryClickActionData).position ?: 1) - 1,
                    (actionData as OpenStoryClickActionData).orientation
                )
                // The wrapper carries the story list, the start index and the orientation into the
                // stories screen.
                ZStoriesActivity.start(it, piggybackWrapper)
            }

            is UpdateLocationClickActionData -> {
                // An explicit zomatoLocation wins; only when it is null is the address converted,
                // and when both are null the result is null.
                val zomatoLocation =
                    if ((actionData as UpdateLocationClickActionData).zomatoLocation == null) {
                        (actionData as UpdateLocationClickActionData).address?.let { address ->
                            ZomatoLocationHelper.fromUserAddress(address)
                        }
                    } else {
                        (actionData as UpdateLocationClickActionData).zomatoLocation
                    }
                // With no location from either source, the app location is left unchanged.
                zomatoLocation?.let { zomatoLocation1 ->
                    LocationFacade.getInstance().changeLocation(zomatoLocation1, "")
                }
            }

            is DeeplinkActionData -> {
                // A null url means no navigation happens at all for this deeplink payload.
                var url: String? = (actionData as DeeplinkActionData).url
                if (url != null) {
                    // Title, image and snippet id come from snippetClickHandlerData and are null
                    // when it is absent; postback and post-body params come from the payload
                    // itself.
                    provider.openDeeplink(
                        url,
                        snippetClickHandlerData?.title,
                        snippetClickHandlerData?.imageUrl,
                        (actionData as DeeplinkActionData).postbackParams,
                        (actionData as DeeplinkActionData).postBodyParams,
                        snippetClickHandlerData?.snippetId
                    )
                }
            }

            is ReplaceSearchTextData -> {
                // Only an activity that implements SearchTextReplacer can take the text; any other
                // activity, or a cleared reference, ignores the action.
                val activity = provider.activityWeakReference.get()
                if (activity is SearchTextReplacer) {
                    // The whole payload is handed over, so the activity decides which of its
                    // fields to use.
                    activity.replaceSearchText(actionData as ReplaceSearchTextData)
                }
            }

            is OpenSearchResultBottomsheetData -> {
                ((provider.activityWeakReference.get()) as? AppCompatActivity)?.let { activity ->
                    val data = (actionData as OpenSearchResultBottomsheetData)
                    // The sheet is shown only on an activity that is neither finishing nor
                    // destroyed, so no fragment is added to a screen that is going away.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // Everything below reads from data, the same payload cast once, so the let
                        // adds no scoping of its own.
                        data.let {
                            // Post body and header go to the sheet unchanged and may be null.
                            val searchPostBody = data.postBody
                            val header = data.header
                            // A null or blank url yields no result URL; otherwise the url is
                            // wrapped in an ApiCallActionData for the sheet to call.
                            val clickAction = if (!data.url.isNullOrBlank()) {
                                ApiCallActionData(url = (actionData as OpenSearchResultBottomsheetData).url)
                            } else {
                                null
                            }
                            // The failure type used for page tracking is derived from the same
                            // url, which may be null.
                            val pageTrackingData: SearchV14Activity.SearchPageTrackingData =
                                SearchV14Activity.SearchPageTrackingData(
                                    DataHelpers.getScreenFailureType(
                                        (actionData as OpenSearchResultBottomsheetData).url
                                    )
                                )
                            // The sheet is configured through SearchV14Activity.InitModel, so it
                            // is built from the same init model as the full search screen.
                            val fragment =
                                SearchV14BottomSheetFragment.newInstance(
                                    SearchV14Activity.InitModel(
                                        postResultsBody = searchPostBody,
                                        postResultsHeader = header,
                                        postResultsURL = clickAction,
                                        pageTrackingData = pageTrackingData
                                    ).apply {
                                        // heightRatio is copied onto the init model after
                                        // construction; a null value is copied as null.
                                        fixHeightRatioForBottomSheet =
                                            (actionData as OpenSearchResultBottomsheetData).heightRatio
                                    }
                                )
                            // This tag is the name the fragment manager files the sheet under.
                            fragment.show(
                                activity.supportFragmentManager,
                                "SearchV14BottomSheetFragment"
                            )
                        }
                    }
                }
            }

            is BankOfferData -> {
                // The promo shown is derived from the whole bank offer through
                // PromoActivity.getOrderPromo.
                val fragment =
                    PromoDetailsFragment.newInstance(
                        PromoDetailsFragment.InitModel(
                            PromoActivity.getOrderPromo((actionData as BankOfferData)),
                            headingText = (actionData as BankOfferData).headerTitle?.text
                                ?: ResourceHelper.getString(R.string.coupon_details)
                        )
                    )
                // Shown on the activity passed to invoke, not on the provider's activity.
                fragment.show(it.supportFragmentManager, "PromoDetailsFragment")
            }

            is OpenSearchClickActionData -> {
                // The original search action is wrapped as the click action of one navigation
                // icon, so the autosuggestion screen receives this same action back through its
                // state provider data.
                val stateProviderData = AutoSuggestionStateProviderData(
                    arrayListOf(
                        NavigationIconData().apply {
                            // actionData here is the whole payload, not a field of it, so the icon
                            // click replays the action that opened the screen.
                            clickAction = ActionItemData(actionData = actionData)
                        }
                    )
                )
                // The keyword may be null; the two nulls fill the positional arguments between
                // keyword and state data.
                AutoSuggestionV14Activity.start(
                    it,
                    (actionData as? OpenSearchClickActionData)?.searchKeyword,
                    null,
                    null,
                    stateProviderData
                )
            }

            is ChangeAppLocationData -> {
                (actionData as ChangeAppLocationData).zomatoLocation?.let { zomatoLocation ->
                    LocationFacade.getInstance().openLocationSearch(
                        it,
                        LocationSearchActivityStarterConfig(
                            zomatoLocation,
                            LocationHelpers.getSource(),
                            provider.getLocationSearchSource(),
                            postbackParams = (actionData as ChangeAppLocationData).postbackParams
                        )
                    )
                }

            }

            is ShareActionData -> {
                // Text and url are joined by a newline into one string before being handed to
                // CartUtils.shareText.
                CartUtils.shareText(
                    it,
                    "${(actionData as ShareActionData).text}\n${(actionData as ShareActionData).url}"
                )
            }

            is SubCartBottomSheetData -> {
                // The payload is handed over whole; the sheet is shown under the tag
                // SubCartBottomSheet on the invoke activity.
                val bSheet = SubCartBottomSheet.newInstance((actionData as SubCartBottomSheetData))
                bSheet.show(it.supportFragmentManager, "SubCartBottomSheet")
            }

            is GenericBottomSheetData -> {
                // Same pattern as the sub-cart sheet, using the GenericBottomSheet tag.
                val bSheet = GenericBottomSheet.newInstance((actionData as GenericBottomSheetData))
                bSheet.show(it.supportFragmentManager, "GenericBottomSheet")
            }

            is GenericDialogData -> {
                (GenericSnippetDialogFragment.newInstance(actionData as GenericDialogData))
                    .show(it.supportFragmentManager, "GenericSnippetListFragment")
            }

            is TabularBottomSheetData -> {
                (TabularBottomSheet.newInstance(actionData as TabularBottomSheetData))
                    .show(it.supportFragmentManager, "TabularBottomSheet")
            }

            is ToastActionData -> {
                // One cast is reused for every field read below.
                val data = actionData as ToastActionData
                // message is preferred; the title text is used only when message is null.
                val message = data.message ?: data.title?.text
                // The toast context is the provider's activity, not the invoke parameter, so a
                // cleared reference suppresses the toast.
                val context = provider.activityWeakReference.get()
                // A null, empty or whitespace-only message shows nothing, and then no vibration
                // happens either.
                if (!message.isNullOrBlank() && context != null) {
                    // Vibration needs shouldProvideFeedback to be exactly true; null counts as
                    // false. It lasts 300 ms when a Vibrator service is available.
                    if (data.shouldProvideFeedback == true) {
                        (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(300)
                    }
                    // Only ToastDuration.LONG gives a long toast; a null or any other durationType
                    // gives a short one.
                    Toast.makeText(
                        context, message,
                        if (ToastDuration.LONG == data.durationType) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                    ).show()
                }
            }

            is CopyToClipboardData -> {
                // The order_copied string is passed to the router as the third argument after the
                // text being copied.
                ActivityRouter.copyToClipboard(
                    it,
                    (actionData as CopyToClipboardData).text,
                    ResourceHelper.getString(R.string.order_copied)
                )
            }

            is GoldPlanPageActionData -> {
                (provider.activityWeakReference.get() as? MenuCartActivity)?.openGoldPlanPage(
                    GoldPlanBottomSheetFragment.InitModel(
                        (actionData as GoldPlanPageActionData),
                        true,
                        0
                    )
                )
            }

            is AuthActionData -> {
                // The success action is wrapped once and used either right away or after login, so
                // it runs the same way in both cases.
                PostLoginAction(
                    (actionData as AuthActionData).successAction,
                    provider,
                ).let { postLoginAction ->
                    if (CartUtils.isUserLoggedIn()) {
                        // A logged-in user gets the success action at once, with no login screen
                        // in between.
                        postLoginAction.invoke()
                    } else {
                        (it as? LoginRequestHandler)?.startLogin(LoginCallback(postLoginAction), null)
                    }
                }
            }

            is AlertData -> {
                // The callback gets the activity and both listeners, so actions chosen in the
                // alert can be passed on to the API-call and next-action listeners.
                AlertFactory.showAlert(
                    actionData as AlertData,
                    it,
                    AlertCallback(it, apiCallActionListener, nextActionListener),
                    null
                )
            }
            is OpenGalleryActionData -> {
                // Gallery handling is left entirely to the provider.
                provider.handleGalleryActionData(actionData as OpenGalleryActionData)
            }

            is ScrollToItemActionData -> {
                // When no scroll listener is registered the scroll request is dropped.
                provider.scrollToItemListener?.onScrollToItem(actionData as ScrollToItemActionData)
            }

            is DownloadFileAndShareActionData -> {
                // This branch works on provider.activity, not the invoke parameter, and stops when
                // that activity is null, finishing or destroyed; from here on it names that
                // activity.
                provider.activity?.takeIf {
                    !it.isFinishing && !it.isDestroyed
                }?.let {
                    // On Android Q (API 29) and later no storage permission is checked; on older
                    // versions checkStoragePermission, with the generic storage rationale, must
                    // return true or nothing is downloaded.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || RuntimePermissionUtils.checkStoragePermission(
                            it, true, R.string.permission_storage_rationale_generic
                        )
                    ) {
                        // Any Exception thrown from the check or from setting up the download is
                        // caught here and passed to h1.a0, so the click never crashes the screen.
                        try {
                            // Reads the enabled state of the system downloads provider package;
                            // getApplicationEnabledSetting throws IllegalArgumentException when
                            // that package does not exist, and the outer catch absorbs it.
                            if (it.packageManager.getApplicationEnabledSetting("com.android.providers.downloads")
                                    .let { state ->
                                        state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                                        state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ||
                                        state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                                    }
                            ) {
                                // Instead of downloading, a confirmation dialog is shown with a
                                // title and a go-to-settings button.
                                AtomicDialog.AtomicConfirmationDialog(it).apply {
                                    setTitle(R.string.download_manager_disabled_title)
                                    setPositiveText(R.string.permission_dialog_gotosettings)
                                    // What happens when the dialog goes away is left to
                                    // DownloadSettingsListener, built with the same activity.
                                    dismissListener = DownloadSettingsListener(it)
                                }.show()
                            } else {
                                // A null url skips the download without any message; the
                                // DownloadManager is fetched from provider.activity again and a
                                // failed cast also skips it.
                                actionData.url?.let { url ->
                                    (provider.activity?.getSystemService(Context.DOWNLOAD_SERVICE) as?
                                    DownloadManager)?.run {
                                        // The request is built from the url alone; title and
                                        // description are set only when their text is present, and
                                        // inside these lambdas it names that text.
                                        val request = DownloadManager.Request(Uri.parse(url)).apply {
                                            actionData.title?.text?.let { setTitle(it) }
                                            actionData.subtitle?.text?.let { setDescription(it) }
                                            // The completion notification is requested only when
                                            // no share sheet is wanted, so share-sheet downloads
                                            // keep the default notification behaviour.
                                            if (actionData.openShareSheet != true) {
                                                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                            }
                                            try {
                                                // A public Downloads destination is set only for
                                                // non-share downloads; a null fileName falls back to
                                                // the string -1.
                                                if (actionData.openShareSheet != true) {
                                                    setDestinationInExternalPublicDir(
                                                        Environment.DIRECTORY_DOWNLOADS,
                                                        actionData.fileName
                                                            ?: "-1"
                                                    )
                                                }
                                            } catch (e: NullPointerException) {
                                                // A NullPointerException from setting the
                                                // destination is passed to h1.a0 and the request is
                                                // still enqueued, just without that destination.
                                                h1.a0(e)
                                            }
                                        }
                                        // enqueue returns the id DownloadManager gives the new
                                        // download.
                                        val enqueue = enqueue(request)
                                        if (actionData.openShareSheet == true) {
                                            // The id is written to shared preferences under
                                            // download_manager_id only for share-sheet downloads.
                                            SharedPrefsHelper.putLong("download_manager_id", enqueue)
                                        }
                                        // The toast is shown only when the payload carries toast
                                        // text, right after the request is queued rather than when
                                        // the download finishes.
                                        actionData.toast?.text?.let {
                                            Toast.makeText(
                                                provider.activity,
                                                it,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // The same catch covers the enabled-state lookup, the dialog and the
                            // enqueue.
                            h1.a0(e)
                        }
                    }
                }
            }

            is OpenGenericStickyPageAction -> {
                // The payload is rewrapped under the fixed type open_generic_sticky_listing and
                // resolved with no API-call listener; without an OrderActionHandler instance
                // nothing happens.
                OrderActionHandler.instance?.resolveAction(it, ActionItemData("open_generic_sticky_listing", actionData), null)
            }

            is MaskCallAction -> {
                // The activity may be null here; it is passed to handleMaskCallAction as it is.
                val activity = provider.activityWeakReference.get()
                // The API-call listener is passed along so the mask-call handling can report
                // through it.
                handleMaskCallAction(activity, (actionData as? MaskCallAction), apiCallActionListener)
            }

            is CallAction -> {
                (actionData as? CallAction)?.number?.let {
                    // Runs only when the call number is non-null; the provider's activity may
                    // still be null when it is handed to initiateCall.
                    val activity = provider.activityWeakReference.get()
                    // Inside this let, it is the phone number, not the invoke activity.
                    initiateCall(activity, it)
                }
            }

            is DishSearchCartDataModel -> {
                // A customizable dish opens the customization sheet; anything else, including a
                // null flag, opens the restaurant menu.
                if ((actionData as? DishSearchCartDataModel)?.isCustomizable == true) {
                    // getCurrentActivity is used in both paths, so nothing opens when it returns
                    // null.
                    provider.getCurrentActivity()?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            val dishSearchCartDataModel = (actionData as DishSearchCartDataModel)
                            // A null itemId becomes an empty dish id; the tracker name is fixed to
                            // dish_search.
                            val data = CustomizationHelperData(
                                dishId = dishSearchCartDataModel.itemId ?: "",
                                dishSearchCartDataModel = dishSearchCartDataModel,
                                trackerName = "dish_search"
                            )
                            // The fragment gets its data only through the arguments bundle set
                            // next, under the customizationHelperData key.
                            val fragment = CustomizationContainerFragment()
                            fragment.arguments = Bundle().apply {
                                putSerializable("customizationHelperData", data)
                            }

                            // Shown with the tag CustomizationContainerFragment on the provider's
                            // current activity.
                            fragment.show(
                                activity.getSupportFragmentManager(),
                                "CustomizationContainerFragment"
                            )
                        }
                    }
                } else {
                    // Unlike the customizable path, this one does not check whether the activity
                    // is finishing or destroyed before opening the menu.
                    provider.getCurrentActivity()?.let { activity ->
                        val menuCartBundle =
                            (actionData as DishSearchCartDataModel).getMenuCartBundle(activity)
                        // A null resId is passed as 0; the bundle built from the payload carries
                        // the menu context.
                        OrderSDK.openMenu(
                            (actionData as DishSearchCartDataModel).resId ?: 0,
                            activity,
                            menuCartBundle,
                            null,
                            ""
                        )
                    }
                }
            }

            is PopupMenuActionData -> {
                // The provider's current activity is only checked for being alive; the popup
                // itself is built on the invoke activity.
                provider.getCurrentActivity()?.let { activity ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // The clicked view and the provider go in through separate callback
                        // objects, one for the view and one for the provider.
                        GradientUtils.showPopupMenu(
                            it, actionData as PopupMenuActionData,
                            PopupViewCallback(clickedView),
                            PopupProviderCallback(provider)
                        )
                    }
                }
            }

            else -> {
                // Fallback for every other payload type, including a null actionData; it needs a
                // non-null actionItemData and an OrderActionHandler instance, otherwise nothing is
                // resolved.
                actionItemData?.let { data ->
                    OrderActionHandler.instance?.resolveAction(it, data, apiCallActionListener)
                }
            }
        }

        // Notify video observers that a click action was handled
        VideoPreferences.notifyChange(VideoPreferences.ClickActionEvent())
    }

}
