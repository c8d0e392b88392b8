/*
 * Turns an incoming external intent into a launch of the screen it names, then closes itself.
 * onCreate picks one of three paths: Facebook-tagged links carrying ztype and zid, shared photos
 * that start an upload, or routeIntent, which passes VIEW links to routeViewDeeplink and sends any
 * other action to the splash restart. routeViewDeeplink splits the link into segments, stores the
 * type, id and subtype in fields, and dispatches on the type; the open* and build* helpers read
 * those fields, so they must be set before a helper runs. Most routes launch through
 * VoiceNavigationHelper.startHomeTaskStack and then finish, while unknown or malformed links
 * restart to the splash. After dispatch, routeIntent sends an analytics event from the stored
 * deeplink fields and tracks the uri.
 */
package com.application.zomato.routers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.g
import com.application.zomato.R
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.application.zomato.collections.v14.views.CollectionDetailsActivity
import com.application.zomato.gallery.ZGallery
import com.application.zomato.newRestaurant.editorialReview.view.EditorialReviewActivity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.view.SinglePostPage
import com.application.zomato.pro.homepage.view.ProHomePageActivity
import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.reviewv2.views.ReviewDetailActivity
import com.application.zomato.routers.handlers.GoToPathHandler
import com.application.zomato.search.events.EventListActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.user.bookmarks.NitroBookmarksActivity
import com.application.zomato.user.profile.views.UserProfileActivity
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartInitModel
import com.library.zomato.ordering.dine.checkoutCart.view.DineCheckoutCartActivity
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryInitModel
import com.library.zomato.ordering.dine.history.orderDetails.view.DineHistoryOrderActivity
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelineInitModel
import com.library.zomato.ordering.dine.history.timeline.view.DineTimelineActivity
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusActivity
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusInitModel
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewActivity
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewInitModel
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeActivity
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeInitModel
import com.library.zomato.ordering.feed.ui.activity.FeedPostActivity
import com.application.zomato.brandreferral.view.BrandReferralActivity
import com.application.zomato.newRestaurant.editorialReview.view.LocationVideosActivity
import com.application.zomato.npsreview.NpsReviewActivity
import com.library.zomato.ordering.referralScratchCard.ReferralScratchCardActivity
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsActivity
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageActivity
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.webview.WebViewActivity
import com.library.zomato.ordering.zStories.ZStoriesActivity
import com.library.zomato.ordering.zStories.ZStoriesPiggybackWrapper
import com.library.zomato.ordering.zStories.data.ZStoryPiggybackData
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.commons.helpers.Strings
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.edition.EditionDeepLinkRouter
import com.zomato.gamification.trivia.TriviaActivity
import com.application.zomato.zplv2.data.ZPLMatchInitModel
import com.application.zomato.zplv2.view.ZPLMatchActivity
import com.zomato.gamification.trivia.TriviaGenericPageType
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.android.baseClasses.BaseActivity
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.zomatoPay.ZomatoPayHelper
import com.application.zomato.payments.PaymentsFunctionsFactory
import com.library.zomato.ordering.utils.UserUtils
import com.application.zomato.tracking.TrackingUtils
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.android.zcommons.permissions.RuntimePermissionUtils
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.common.OrderingUrlUtils
import com.zomato.ui.android.helpers.UiHelper
import com.library.zomato.ordering.zStories.ZStoriesConstants
import payments.zomato.upibind.sushi.data.VoiceNavigationHelper
import java.lang.ref.WeakReference

/**
 * Each launch routes one intent from onCreate; the fields below hold that intent's parsed parts
 * for the helper methods to read.
 */
class ShortlinkRouter : BaseActivity() {
    /**
     * Set from the launching intent in onCreate. routeIntent, routeViewDeeplink and openEventPost
     * dereference it with !!, so it must be set before they run.
     */
    private var routerIntent: Intent? = null
    /**
     * First path segment of a web link, or the host of an app-scheme link. openCollection rewrites
     * it in place: "c-4" becomes "4".
     */
    private var linkType: String? = ""
    /**
     * Second segment, e.g. "123" for review/123. A one-segment link leaves the "" initial value,
     * which openHome treats as empty.
     */
    private var linkId: String? = ""
    /**
     * Third segment, set only when the link has one; openHome reads it as a city id and the
     * restaurant route checks it for "reviews".
     */
    private var linkSubtype: String = ""
    /**
     * True only when the zsource query parameter equals "facebook"; the comparison is
     * case-sensitive, so "Facebook" is false.
     */
    private var fromFacebook: Boolean = false
    /**
     * Remembers single or multiple upload so the permission callback can resume startPhotoUpload;
     * it stays null until startPhotoUpload first runs.
     */
    private var pendingMultiplePhotos: Boolean? = null
    /**
     * routeIntent needs both this flag and a matching SEND or SEND_MULTIPLE action before it
     * starts an upload.
     */
    private var isShareAction = false
    /**
     * Set to "deeplink_<type>" by routeViewDeeplink; while it stays empty routeIntent sends no
     * analytics event.
     */
    private var deeplinkEvent = ""
    /**
     * Holds linkId for links with two or more segments and "" for one-segment links; it becomes
     * the event's first value.
     */
    private var deeplinkId: String? = ""
    /**
     * Sent as the analytics event's source value; it is never reassigned.
     */
    private val trackingSource = ""

    companion object {
        const val defaultFlag = 0
    }

    /**
     * The url_router layout stays on screen only while routing runs; every route below ends in a
     * launch, a splash restart or finish.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.url_router)
        routerIntent = intent
        // A share intent is marked here, before any routing, because routeIntent checks the flag
        // as well as the action.
        routerIntent?.action?.let {
            if (it == Intent.ACTION_SEND || it == Intent.ACTION_SEND_MULTIPLE) {
                isShareAction = true
            }
        }

        try {
            // A link without zsource is false here, e.g. ?zsource=facebook&ztype=review&zid=42 is
            // true and is then routed by ztype and zid.
            fromFacebook = (routerIntent!!.data?.getQueryParameter("zsource") != null && routerIntent!!.data!!
                .getQueryParameter("zsource").equals("facebook"))

            if (fromFacebook) {
                val data = routerIntent!!.data
                if (data != null) {
                    try {
                        // Both values come from the query, not the path; routeFacebookLink parses
                        // id as an integer for every type except photo.
                        val type = data.getQueryParameter("ztype")
                        val id = data.getQueryParameter("zid")
                        // When either parameter is missing, the user sees the unable_to_open toast
                        // instead of a screen.
                        if (type != null && id != null) {
                            routeFacebookLink(type, id)
                        } else {
                            Toast.makeText(applicationContext,
                                    resources.getString(R.string.unable_to_open),
                                    Toast.LENGTH_SHORT).show()
                        }
                    } catch (ex: Exception) {
                        h1.a0(ex)
                    }

                    if (!isFinishing) finish() // A link it can't open leaves no blank router page behind.
                }
            } else {
                // Links without the Facebook marker and all share intents go through the general
                // dispatcher.
                routeIntent()
            }
        } catch (e: Exception) {
            h1.a0(e)
        }

    }

    /**
     * Only request code 5 is handled. A first result of granted resumes the upload. A denial with
     * named permissions shows the never-again message and closes the router. A result with no
     * permissions listed leaves the router open.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 5) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Non-null here because startPhotoUpload stores the flag before its permission
                // check returns early.
                startPhotoUpload(pendingMultiplePhotos!!)
            } else if (permissions.isNotEmpty()) {
                Toast.makeText(this, getString(R.string.permission_dialog_neveragain_message), Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Dispatches on the intent action, then logs the deeplink event and tracks the uri. Both steps
     * run after the route is started, so they use the fields the route just set.
     */
    private fun routeIntent() {

        try {

            val action = routerIntent!!.action
            routerIntent!!.dataString
            // VIEW links carry the uri; SEND shares one photo and SEND_MULTIPLE shares several.
            if (Intent.ACTION_VIEW == action) {
                routeViewDeeplink()
            } else if (Intent.ACTION_SEND == action && isShareAction) {
                startPhotoUpload(false)
            } else if (Intent.ACTION_SEND_MULTIPLE == action && isShareAction) {
                startPhotoUpload(true)
            } else {
                // Any other action, including a null one, restarts the app at the splash.
                VoiceNavigationHelper.restartToSplash(this)
            }

            if (!Strings.isNullOrEmpty(deeplinkEvent)) {
                val e3Builder = AnalyticsEvent.Builder().apply {
                    eventName = deeplinkEvent
                    firstValue = deeplinkId
                    thirdValue = "EXTERNAL_DEEPLINK"
                    sourceValue = trackingSource
                }
                JumboTracker.sendEvent(e3Builder.build())
            }

            // Runs for every intent that has a data uri, whichever route was taken.
            routerIntent?.data?.let {
                TrackingUtils.trackUri(it, false)
            }
        } catch (ex: Exception) {
            h1.a0(ex)
        }

    }

    /**
     * Reads the link's type from its first segment and routes on the segment count. One-segment
     * links use query parameters for their page, while longer links take an id from the second
     * segment and sometimes a subtype from the third.
     */
    private fun routeViewDeeplink() {
        val uri = routerIntent!!.data
        if (uri == null) {
            VoiceNavigationHelper.restartToSplash(this)
            return
        }
        // Quick delivery's own links (daldelia://<page>?...) open through the kit's page models.
        if (uri.scheme == "daldelia" && com.zomato.crystal.data.CrystalUtils.handleDeeplink(this, uri.toString(), null)) {
            finish()
            return
        }
        // A web link names its type in the first path segment; an app-scheme link names it as its host
        // (scheme://webview?url=..., scheme://u/12), its path following.
        val pathSegments = if (uri.scheme == "http" || uri.scheme == "https") uri.pathSegments else listOfNotNull(uri.host) + uri.pathSegments
        // A link with neither a host nor a path has nothing to route on.
        if (pathSegments.size == 0) {
            VoiceNavigationHelper.restartToSplash(this)
            return
        }

        when { // if user only has 1 segment, check if it is home or something else.
            // One-segment links carry no id: linkId keeps its "" initial value and the event id is
            // set to "".
            pathSegments.size == 1 -> {

                linkType = pathSegments[0]

                deeplinkEvent = "deeplink_$linkType"

                deeplinkId = ""

                // trim with <= ' ' strips spaces and control characters, so a segment made only of
                // them counts as empty and restarts at the splash.
                if (!TextUtils.isEmpty(linkType?.trim { it <= ' ' })) {

                    // Read once for the webview and genericcart routes; it is null when the url
                    // parameter is absent.
                    val urlType = uri.getQueryParameter("url")

                    when (linkType) {
                        "home", "order" -> openHome()
                        // Support's chat links (service_type, tab_id, ...): the chat starts with the link's parameters.
                        "chat", "zchat" -> {
                            VoiceNavigationHelper.startHomeTaskStack(this, Intent(this, com.library.zomato.chat.ChatInitHelper::class.java).putExtra("uri", uri.toString()))
                            finish()
                        }
                        "webview" ->
                            if (!urlType.isNullOrEmpty()) {
                                val titleText = uri.getQueryParameter("header_title")
                                if (OrderingUrlUtils.isValidUrl(urlType)) {
                                    VoiceNavigationHelper.startHomeTaskStack(
                                        this,
                                        WebViewActivity.createIntent(this, urlType, titleText, false)
                                    )
                                    finish()
                                } else {
                                    UiHelper.openUrl(urlType, this)
                                    finish()
                                }
                            } else {
                                openHome()
                            }
                        "goto" -> GoToPathHandler.handle(this, uri, g(this, 13))
                        "gold", "pro" -> {
                            // Every query parameter is copied, and a parameter with no value maps
                            // to "". For ?tab=x&flag the map is {tab=x, flag=""}.
                            val extras = HashMap<String, String>()
                            uri.queryParameterNames?.forEach {
                                val value = uri.getQueryParameter(it)
                                extras[it] = value ?: ""
                            }
                            val initModel = ProHomePageInitModel(extras)
                            VoiceNavigationHelper.startHomeTaskStack(this, ProHomePageActivity.createIntent(this, initModel))
                            finish()
                        }
                        "fp" -> {
                            val extras = HashMap<String, String>()
                            uri.queryParameterNames?.forEach {
                                val value = uri.getQueryParameter(it)
                                extras[it] = value ?: ""
                            }
                            openFeedPost(extras)
                        }
                        "awards", "giftcards", "rewards", "brand_referral", "location_videos", "nps" -> openFeedPage(uri)
                        "zpl" -> {
                            // The match page opens with a default init model; the link's query
                            // parameters are not passed.
                            VoiceNavigationHelper.startHomeTaskStack(this, ZPLMatchActivity.newIntent(this, ZPLMatchInitModel()))
                            finish()
                        }
                        "feedingindia" -> {
                            // The donation cart; the link's query parameters go with its cart request.
                            val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
                            VoiceNavigationHelper.startHomeTaskStack(this, com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCartActivity.newIntent(this, params))
                            finish()
                        }
                        "genericcart" -> {
                            // The generic cart sheet for the page at the link's url.
                            if (urlType.isNullOrEmpty()) VoiceNavigationHelper.restartToSplash(this) else {
                                VoiceNavigationHelper.startHomeTaskStack(this, com.application.zomato.genericcart.GenericCartActivity.newIntent(
                                    this, urlType, uri.getQueryParameter("source"), uri.getQueryParameter("extra_info")))
                                finish()
                            }
                        }
                        "trivia" -> {
                            // The lobby page's url, its event timeline and server status urls and the quiz's submit and result urls.
                            val url = uri.getQueryParameter("url")
                            // Only the lobby url is required; the timeline, submit, status and
                            // result urls may be null, and the fourth config value is always null
                            // here.
                            if (url.isNullOrEmpty()) VoiceNavigationHelper.restartToSplash(this) else {
                                VoiceNavigationHelper.startHomeTaskStack(this, TriviaActivity.newIntent(this, TriviaGenericPageConfig(
                                    TriviaGenericPageType.LOBBY, url, uri.getQueryParameter("timeline_url"), null,
                                    uri.getQueryParameter("submit_url"), uri.getQueryParameter("status_url"), uri.getQueryParameter("result_url"))))
                                finish()
                            }
                        }
                        else -> VoiceNavigationHelper.restartToSplash(this)
                    }
                } else {
                    VoiceNavigationHelper.restartToSplash(this)
                }
            }
            // Example: /restaurant/55/reviews gives type restaurant, id 55, subtype reviews. A
            // fourth or later segment is ignored.
            pathSegments.size > 1 -> {
                linkType = pathSegments[0]
                linkId = pathSegments[1]
                if (pathSegments.size > 2) {
                    linkSubtype = pathSegments[2]
                }

                deeplinkEvent = "deeplink_$linkType"

                deeplinkId = linkId

                // if user has more than 1 segment, verify link type match
                when (linkType) {
                    "zomarks" -> {
                        try {
                            if (!linkId.isNullOrEmpty()) {
                                val url = "collection_id=" + linkId
                                VoiceNavigationHelper.startHomeTaskStack(this, Intent(this, NitroBookmarksActivity::class.java).putExtra("mycollection", url))
                            }
                        } catch (ex: Exception) {
                            h1.a0(ex)
                        }
                        finish()
                    }

                    "home" -> openHome()

                    "edition" -> {
                        // The first segment is dropped before resolving: .../edition/card/apply
                        // becomes the path card/apply. A null result restarts at the splash.
                        val intents = EditionDeepLinkRouter.resolveDeepLink(this, uri.buildUpon().path(pathSegments.drop(1).joinToString("/")).build())
                        if (intents != null) VoiceNavigationHelper.startHomeTaskStack(this, *intents) else VoiceNavigationHelper.restartToSplash(this)
                        finish()
                    }

                    "review" ->
                        // Strips deeplink down to review ID and navigates user to ReviewDetailActivity
                        try {
                            if (!Strings.isNullOrEmpty(linkId)) {
                                val deeplinkReviewId = linkId!!.toInt()
                                val reviewId = deeplinkReviewId.toString()
                                VoiceNavigationHelper.startHomeTaskStack(this, ReviewDetailActivity.createIntent(this, reviewId))
                                finish()
                            }
                        } catch (ex: Exception) {
                            h1.a0(ex)
                            finish()
                        }

                    "u" ->
                        try {
                            // The profile gets the user id as an Int, so "u/abc" throws before any
                            // launch and finish() runs only after a successful start.
                            if (!linkId.isNullOrEmpty()) {
                                val userId = linkId!!.toInt()
                                val profileIntent = Intent(this, UserProfileActivity::class.java)
                                profileIntent.putExtra("Source", "Router")
                                profileIntent.putExtra("USERID", userId)
                                VoiceNavigationHelper.startHomeTaskStack(this, profileIntent)
                                finish()
                            }
                        } catch (ex: Exception) {
                            h1.a0(ex)
                        }

                    "t" -> {
                        // CLEAR_TOP with SINGLE_TOP brings back an existing crystal screen instead
                        // of stacking a new one; the tab id is passed as the raw string.
                        try {
                            if (!linkId.isNullOrEmpty()) {
                                val crystalIntent = Intent(this, CrystalActivityV2::class.java)
                                crystalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                crystalIntent.putExtra("tabId", linkId)
                                VoiceNavigationHelper.startHomeTaskStack(this, crystalIntent)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        finish()
                    }

                    "pv" -> {
                        try {
                            // The gallery opens in single-photo mode with a count of 1. The id
                            // stays a string and is not parsed, and the router finishes either
                            // way.
                            if (!linkId.isNullOrEmpty()) {
                                val intent = Intent(this, ZGallery::class.java)
                                intent.putExtra("single_photo", "true")
                                intent.putExtra("photo_id", linkId)
                                intent.putExtra("total_photo_count", 1)
                                VoiceNavigationHelper.startHomeTaskStack(this, intent)
                            }
                        } catch (ex: Exception) {
                            h1.a0(ex)
                        }
                        finish()
                    }

                    "uc" -> {
                        // The tracking event is sent before the intent is built. The segment is
                        // stored as the collection's share hash, not as its id, and the data class
                        // travels inside a nested bundle.
                        try {
                            if (!linkId.isNullOrEmpty()) {

                                JumboTracker.trackEvent("opened_collection", "deeplink", "external", "", "button_tap")
                                val intent = Intent(this, CollectionDetailsActivity::class.java)

                                intent.putExtra("source", "ShortlinkRouter")
                                val collectionBundleDataClass = CollectionBundleDataClass()
                                collectionBundleDataClass.source = "ShortlinkRouter"
                                collectionBundleDataClass.ucShareHash = linkId

                                val trackCollectionBundle = Bundle()
                                trackCollectionBundle.putSerializable("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS", collectionBundleDataClass)

                                intent.putExtra("TRIGGER_COLLECTION_DATA_BUNDLE", trackCollectionBundle)
                                VoiceNavigationHelper.startHomeTaskStack(this, intent)
                            }
                        } catch (ex: Exception) {
                            h1.a0(ex)
                        }
                        finish()
                    }

                    "c" -> openCollection()

                    "r" ->
                        try {
                            VoiceNavigationHelper.startHomeTaskStack(this, buildRestaurantCartIntent())
                            finish()
                        } catch (ex: Exception) {
                            h1.a0(ex)
                        }

                    // A restaurant's menu (the saved cart's link, OrderSDK.getMenuDeeplink): open_cart=1 opens it with its cart.
                    "menu" -> {
                        // init_mode is 1 only for open_cart exactly "1", so open_cart=true gives
                        // 0. The raw query and any postback_params go along in the bundle.
                        val menuBundle = Bundle().apply {
                            putInt("init_mode", if (uri.getQueryParameter("open_cart") == "1") 1 else 0)
                            putString("query_param", uri.query)
                            uri.getQueryParameter("postback_params")?.let { putString("postback_params", it) }
                        }
                        // A non-numeric id opens nothing, but the router still finishes.
                        linkId?.toIntOrNull()?.let { com.library.zomato.ordering.common.OrderSDK.openMenuCart(it, this, menuBundle, null, uri.getQueryParameter("source")) }
                        finish()
                    }

                    "order" -> {

                        // Example: /order/123?address_id=9&express_item=a,b calls openOrder(123,
                        // "addressId", 9, [a, b], the whole query string).
                        val orderRouter = OrderDeeplinkRouter(WeakReference<Context?>(this))

                        var result = false

                        val pathSegmentsOrder = pathSegments
                        if (pathSegmentsOrder != null && pathSegmentsOrder.isNotEmpty()) {
                            // Index 1 exists because this branch runs only for two or more
                            // segments.
                            val resId = pathSegmentsOrder[1]
                            if (resId != null && resId.trim { it <= ' ' }.isNotEmpty()) {
                                try {
                                    val intResId = resId.toInt()
                                    val titleUrl = uri.query

                                    // The whole raw query string is passed on as titleUrl, not a
                                    // single parameter.
                                    if (titleUrl != null && titleUrl.trim { it <= ' ' }.isNotEmpty()) {
                                        try {
                                            // The user_trace value and the restaurant id are
                                            // logged before the order opens.
                                            if (uri.getQueryParameter("user_trace") != null) {
                                                val userTracerId = uri.getQueryParameter("user_trace")

                                                val e3Builder = AnalyticsEvent.builder().apply {
                                                    eventName = "o2initiated_via_deeplink"
                                                    firstValue = userTracerId
                                                    secondValue = intResId.toString()
                                                }

                                                JumboTracker.sendEventWithTag(e3Builder.build(), "")
                                            }

                                            val addressId = uri.getQueryParameter("address_id")
                                            val expressItem = uri.getQueryParameter("express_item")
                                            val subZoneId = uri.getQueryParameter("delivery_subzone_id")

                                            // A comma-separated list such as "1,2" becomes [1, 2];
                                            // an absent express_item gives null.
                                            val items = expressItem?.split(Regex(","))?.toTypedArray()
                                            // address_id wins over delivery_subzone_id when both
                                            // are present. Items are passed only when one of the
                                            // two ids is present.
                                            if (addressId != null) {
                                                orderRouter.openOrder(intResId, "addressId", addressId.toInt(), items, titleUrl)
                                            } else if (subZoneId != null) {
                                                orderRouter.openOrder(intResId, "deliverySubzoneId", subZoneId.toInt(), items, titleUrl)
                                            } else {
                                                orderRouter.openOrder(intResId, null, -1, null, titleUrl)
                                            }
                                        } catch (ex: NumberFormatException) {
                                            // Unparseable address or subzone id: open the order without them
                                            orderRouter.openOrder(intResId, null, -1, null, titleUrl)
                                        }
                                    } else {
                                        // With no query, or a blank one, the order opens with no
                                        // location and titleUrl is the query or "".
                                        orderRouter.openOrder(intResId, null, -1, null, titleUrl ?: "")
                                    }
                                    // Set only once the restaurant id has parsed. "order/abc"
                                    // leaves it false, and openHome then sees linkId "abc" and
                                    // restarts at the splash.
                                    result = true

                                } catch (ex: NumberFormatException) {
                                    h1.a0(ex)
                                }
                            }
                        }

                        if (!result) {
                            openHome()
                        }

                    }

                    // UPI links (upi/home, upi/manage, upi/bank, ...) open their UPI page through the payments kit, past the root check.
                    // A path that the payments kit doesn't know goes home: its fallback would open the same link again.
                    // A web link reaches the kit in the app-scheme form it reads (upi as host, the page as first segment).
                    "upi" -> {
                        // The check is a substring test on the whole path, so /upi/paynow matches
                        // through "pay". The factory may return null, in which case no UPI page
                        // opens, but the router still finishes.
                        if (uri.path.orEmpty().contains("pay") || linkId in setOf("bank", "home", "manage", "mandates",
                                "mandate_detail", "mandate_history", "blocked_vpas", "onboarding_init", "onboarding_verify", "onboarding_bank")) {
                            PaymentsFunctionsFactory.create(this, "DELIVERY", UserUtils.getUserId().toString())?.handleUPIDeeplink(this, uri.buildUpon().authority("upi").path(pathSegments.drop(1).joinToString("/")).build().toString(), true)
                            finish()
                        } else {
                            openHome()
                        }
                    }

                    "qr" -> {
                        // The scanner gets a fixed CONTACTLESS_DINING type string along with the
                        // full link text.
                        val uriString = uri.toString()
                        VoiceNavigationHelper.startHomeTaskStack(this, QrCaptureActivity.createIntent(applicationContext,
                            "qr_type=CONTACTLESS_DINING", uriString))
                        finish()
                    }

                    "events" ->

                        if (!Strings.isNullOrEmpty(linkId)) {
                            openEventPost(linkId!!)
                        } else {
                            openEvents(uri.getQueryParameter("ctl_id"))
                        }

                    "pay" -> {
                        // ZomatoPayHelper builds the target intent from the full uri, query
                        // included.
                        VoiceNavigationHelper.startHomeTaskStack(this, ZomatoPayHelper.buildIntent(this, uri))
                        finish()
                    }

                    "dine" -> {
                        // The second segment picks the dine screen, and every query parameter is
                        // copied into its init model. An unknown screen name only finishes.
                        val type = linkId
                        val extras = HashMap<String, String>()
                        uri.queryParameterNames?.forEach {
                            val value = uri.getQueryParameter(it)
                            extras[it] = value ?: ""
                        }

                        when (type) {
                            "table_view" -> {
                                val initModel = DineTableReviewInitModel(extras)
                                VoiceNavigationHelper.startHomeTaskStack(this, DineTableReviewActivity.createIntent(this, initModel))
                                finish()
                            }
                            "payment_status" -> {
                                val initModel = DinePaymentStatusInitModel(extras)
                                VoiceNavigationHelper.startHomeTaskStack(this, DinePaymentStatusActivity.createIntent(this, initModel))
                                finish()
                            }
                            "welcome" -> {
                                val initModel = DineWelcomeInitModel(extras)
                                val intent = Intent(this, DineWelcomeActivity::class.java)
                                intent.putExtra("init_model", initModel)
                                VoiceNavigationHelper.startHomeTaskStack(this, intent)
                                finish()
                            }
                            "cart" -> {
                                val initModel = DineCheckoutCartInitModel(extras)
                                val intent = Intent(this, DineCheckoutCartActivity::class.java)
                                intent.putExtra("init_model", initModel)
                                VoiceNavigationHelper.startHomeTaskStack(this, intent)
                                finish()
                            }
                            "menu" -> {
                                val orderType = OrderType.DINEOUT
                                val deliveryMode = orderType.deliveryModePickup

                                // This reads the uri's raw path segments, not the host-prefixed
                                // list, and needs at least one of them.
                                val pathSegmentsOrder = uri.pathSegments.takeIf { it.isNotEmpty() }
                                pathSegmentsOrder?.let { segments ->
                                    val resIdStr =
                                        if (deliveryMode == OrderType.DINEOUT.deliveryModePickup) extras["res_id"] else ListUtils.getOrNull(0, segments)
                                    resIdStr?.toInt()?.let { resId ->

                                        val trackBundle = android.os.Bundle().apply {
                                            putString("delivery_mode", deliveryMode)
                                            putBoolean("is_pickup", false)
                                            putInt("res_id", resId)
                                            routerIntent?.extras?.let {
                                                putSerializable("Restaurant", it.getSerializable("Restaurant"))
                                                putString("key_interaction_source", it.getString("key_interaction_source"))
                                            }
                                        }

                                        val analyticsBundle = android.os.Bundle().apply {
                                            putString("query_param", uri.query)
                                        }

                                        // A DINING-flow menu intent is nested in the tracking
                                        // bundle under EXTRA_INTENT, and the MENU-flow intent
                                        // below carries that bundle.
                                        trackBundle.putParcelable(Intent.EXTRA_INTENT,
                                            ResMenuCartActivity.createIntent(this, analyticsBundle, resId,
                                                ResMenuInitModel.Flow.DINING, null))

                                        trackBundle.putString("query_param", uri.query)

                                        val intent =
                                            ResMenuCartActivity.createIntent(this, trackBundle, resId, ResMenuInitModel.Flow.MENU,
                                                null)
                                        // Home is started directly under the menu, with CLEAR_TOP
                                        // and SINGLE_TOP, so going back from the menu lands on
                                        // home.
                                        val startIntent = Intent(this, HomeActivity::class.java)
                                        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        startActivities(arrayOf(startIntent, intent))

                                        finish()
                                    }
                                }
                            }
                            "order_history" -> {
                                val initModel = DineTimelineInitModel(extras)
                                val intent = Intent(this, DineTimelineActivity::class.java)
                                intent.putExtra("init_model", initModel)
                                VoiceNavigationHelper.startHomeTaskStack(this, intent)
                                finish()
                            }

                            "order_details" -> {
                                val initModel = DineHistoryInitModel(extras)
                                val intent = Intent(this, DineHistoryOrderActivity::class.java)
                                intent.putExtra("HISTORY_INIT_MODEL", initModel)
                                VoiceNavigationHelper.startHomeTaskStack(this, intent)
                                finish()
                            }

                            else -> finish()
                        }
                    }

                    "stories" -> {
                        // Only a stored "v2" selects vertical stories; a missing value or any
                        // other value gives horizontal.
                        val vibesVersion = SharedPrefsHelper.getString("vibes_version", null)
                        if (vibesVersion != null && vibesVersion == "v2") {
                            openStories(uri, "vertical")
                        } else {
                            openStories(uri, "horizontal")
                        }
                        finish()
                    }

                    "sneakpeek", "editorsnotes" -> {
                        // The restaurant's menu sits under the editorial review in the started
                        // stack. A non-integer id opens nothing and only finishes.
                        if (ViewUtils2.isIntegerString(linkId)) {
                            val editorialResId = linkId!!.toInt()
                            val restaurantIntent = buildRestaurantCartIntent()
                            VoiceNavigationHelper.startHomeTaskStack(this, restaurantIntent,
                                EditorialReviewActivity.createIntent(this, null, editorialResId))
                        }
                        finish()
                    }

                    "fp" -> {
                        val extras = HashMap<String, String>()
                        uri.queryParameterNames?.forEach { key ->
                            val value = uri.getQueryParameter(key)
                            extras[key] = value ?: ""
                        }
                        openFeedPost(extras)
                    }

                    "restaurant" ->

                        if (linkSubtype == "reviews") {
                            // Example: restaurant/55/reviews opens the review page for 55.
                            // restaurant/0/reviews restarts at the splash. A non-numeric id throws
                            // into the catch and opens nothing.
                            try {
                                val deeplinkResId = linkId?.toInt()
                                if (deeplinkResId != null && deeplinkResId > 0 && !linkId.isNullOrEmpty()) {
                                    // The same tracking bundle is used to build the intent and is
                                    // also attached as its Init extra.
                                    val deepLinkAddReviewBundle = buildTrackingBundle()
                                    val intent = h1.R(deeplinkResId, this, deepLinkAddReviewBundle)
                                    intent.putExtra("Init", deepLinkAddReviewBundle)
                                    VoiceNavigationHelper.startHomeTaskStack(this, intent)
                                    finish()
                                } else {
                                    VoiceNavigationHelper.restartToSplash(this)
                                }
                            } catch (ex: Exception) {
                                h1.a0(ex)
                            }

                        } else {
                            if (!Strings.isNullOrEmpty(linkId)) {
                                // restaurant/<id> opens the restaurant; an event post names its restaurant as res_id.
                                if (uri.getQueryParameter("res_id") == null && ViewUtils2.isIntegerString(linkId)) {
                                    openRestaurant(linkId!!.toInt())
                                } else {
                                    openEventPost(linkId!!)
                                }
                            } else {
                                openEvents(uri.getQueryParameter("ctl_id"))
                            }
                        }

                    else -> {
                        // A type such as "c-4" with a second segment opens collection 99 for city
                        // 4 in c-4/99; any other unknown type restarts at the splash.
                        if (linkType!!.startsWith("c-"))
                            openCollection()
                        else
                            VoiceNavigationHelper.restartToSplash(this)
                    }
                }
            }
        }

    }

    /**
     * Routes the ztype values restaurant, review, user and photo. Any other type opens nothing,
     * and onCreate finishes afterwards. A non-numeric id throws before any launch and is caught
     * here.
     */
    private fun routeFacebookLink(type: String, id: String) {
        try {
            when (type) {
                "restaurant" -> openRestaurant(id.toInt())
                "review" -> {
                    val deeplinkReviewId = id.toInt()
                    val reviewId = deeplinkReviewId.toString()
                    VoiceNavigationHelper.startHomeTaskStack(this, ReviewDetailActivity.createIntent(this, reviewId))
                    finish()
                }
                "user" -> {
                    val userId = id.toInt()
                    val profile = Intent(this, UserProfileActivity::class.java)
                    profile.putExtra("source", "Router")
                    profile.putExtra("USERID", userId)
                    VoiceNavigationHelper.startHomeTaskStack(this, profile)
                    finish()
                }
                "photo" -> {
                    val intent2 = Intent(this, ZGallery::class.java)
                    intent2.putExtra("single_photo", "true")
                    intent2.putExtra("photo_id", id)
                    intent2.putExtra("total_photo_count", 1)
                    VoiceNavigationHelper.startHomeTaskStack(this, intent2)
                    finish()
                }
            }

        } catch (ex: Exception) {
            h1.a0(ex)
        }

    }

    /**
     * The tracking bundle goes both into createIntent and onto the intent as its Init extra,
     * opening the menu in the DINING flow.
     */
    private fun openRestaurant(resId: Int) {
        try {
            val bundle = Bundle()
            bundle.putString("Source", "mContext")
            bundle.putInt("res_id", resId)
            bundle.putString("trigger_identifier", "external")
            bundle.putString("trigger_page", "deeplink")
            bundle.putString("event_type", "button_tap")
            val restaurantIntent = ResMenuCartActivity.createIntent(this, bundle, resId, ResMenuInitModel.Flow.DINING, null)
            restaurantIntent.putExtra("Init", bundle)
            VoiceNavigationHelper.startHomeTaskStack(this, restaurantIntent)
            finish()
        } catch (ex: Exception) {
            h1.a0(ex)
        }

    }

    /**
     * The request map starts from the link's query, and the action set afterwards replaces any
     * action query parameter. The link id goes in both as a story id and as a collection id. The
     * vertical mode uses the vertical stories url and passes the mode on, while the horizontal
     * mode uses the collection endpoint and leaves the mode out.
     */
    private fun openStories(uri: Uri, mode: String) {
        val map = HashMap<String, Any>()
        map.putAll(NetworkUtils.parseQuery(uri.query))
        map["action"] = "get_collections_snippet"
        linkId?.let {
            map["story_ids"] = arrayListOf(it)
            map["collection_ids"] = arrayListOf(it)
        }
        val storiesDataList = ArrayList<ZStoryPiggybackData>()

        if (mode == "vertical") {
            val piggybackData = ZStoryPiggybackData(
                0,
                "",
                null,
                map,
                null,
                ApiCallActionData(ZStoriesConstants.verticalStoriesUrl))
            storiesDataList.add(piggybackData)

            VoiceNavigationHelper.startHomeTaskStack(this, ZStoriesActivity.createIntent(this,
                ZStoriesPiggybackWrapper(storiesDataList, 0, mode)))
        } else {
            val piggybackData = ZStoryPiggybackData(
                0,
                "",
                null,
                map,
                null,
                ApiCallActionData("gw/stories/collection"))
            storiesDataList.add(piggybackData)

            VoiceNavigationHelper.startHomeTaskStack(this, ZStoriesActivity.createIntent(
                this,
                ZStoriesPiggybackWrapper(storiesDataList, 0)))
        }
    }

    /** A link the router could not route on its own: opens home (or the splash) instead. */
    fun handleShortlink() {
        openHome()
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a running home screen. The caller's bundle is changed to
     * add Source, and the router is not finished here; openHome does that.
     */
    private fun openHomeWithBundle(bundle: Bundle) {
        val homeIntent = Intent(this, HomeActivity::class.java)
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        bundle.putString("Source", "Router")
        homeIntent.putExtras(bundle)
        startActivity(homeIntent)
    }

    /**
     * Only two ids open home. "nearby", in any case, opens it with nearby set. "city" with a
     * positive numeric subtype opens that city: home/city/3 gives city 3, and home/city/abc leaves
     * 0 and restarts at the splash. Every other case restarts at the splash, and the router
     * finishes afterwards.
     */
    private fun openHome() {
        try {
            when {
                !Strings.isNullOrEmpty(linkId) ->
                    when {
                        linkId!!.equals("nearby", ignoreCase = true) ->
                            try {
                                val args = Bundle()
                                args.putBoolean("nearby", true)
                                openHomeWithBundle(args)
                            } catch (ex: Exception) {
                                h1.a0(ex)
                            }

                        linkId!!.equals("city", ignoreCase = true) && !Strings.isNullOrEmpty(linkSubtype) -> {
                            var cityId = 0
                            try {
                                cityId = linkSubtype.toInt()
                            } catch (ex: Exception) {
                                h1.a0(ex)
                            }

                            if (cityId > 0) {
                                val args = Bundle()
                                args.putInt("city", cityId)
                                openHomeWithBundle(args)
                            } else {
                                VoiceNavigationHelper.restartToSplash(this)
                            }
                        }
                        else -> VoiceNavigationHelper.restartToSplash(this)
                    }
                else -> VoiceNavigationHelper.restartToSplash(this)
            }
            finish()
        } catch (ex: Exception) {
            h1.a0(ex)
            // When routing itself throws, the whole task is removed instead of just this activity.
            finishAndRemoveTask()
        }

    }

    /**
     * linkId must be numeric: a non-numeric id throws NumberFormatException out of this method, so
     * callers check or catch first.
     */
    private fun buildTrackingBundle(): Bundle {
        val bundle = ViewInflater.createBundle("Source", "Router")
        bundle.putInt("res_id", linkId!!.toInt())
        bundle.putString("trigger_identifier", "external")
        bundle.putString("trigger_page", "deeplink")
        bundle.putString("event_type", "button_tap")
        return bundle
    }

    /**
     * Returns null for an empty or non-integer id, and also when building the intent throws.
     */
    private fun buildRestaurantCartIntent(): Intent? {
        if (linkId.isNullOrEmpty() || !ViewUtils2.isIntegerString(linkId)) {
            return null
        }
        var intent : Intent? = null
        try {
            val bundle = buildTrackingBundle()
            intent = ResMenuCartActivity.createIntent(this, bundle, linkId!!.toInt(), ResMenuInitModel.Flow.DINING, null)
            intent.putExtra("Init", bundle)
        } catch (ex: Exception) {
            h1.a0(ex)
        }
        return intent
    }

    /**
     * Collection links may carry a city: "c-12" with id 99 gives city 12 and collection 99. The
     * regex replace removes every "c-", and a leftover that is not numeric throws into the catch.
     * The router finishes in every case.
     */
    private fun openCollection() {
        try {
            if (!linkId.isNullOrEmpty()) {
                JumboTracker.trackEvent("opened_collection", "deeplink", "external", "", "button_tap")
                val collectionBundleDataClass = CollectionBundleDataClass()
                val intent = Intent(this, CollectionDetailsActivity::class.java)
                if (linkType!!.startsWith("c-")) {
                    linkType = linkType!!.replace("c-".toRegex(), "")
                    collectionBundleDataClass.cityId = linkType!!.toInt()
                }
                collectionBundleDataClass.collectionId = linkId

                val trackCollectionBundle = Bundle()
                trackCollectionBundle.putSerializable("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS", collectionBundleDataClass)

                intent.putExtra("TRIGGER_COLLECTION_DATA_BUNDLE", trackCollectionBundle)
                VoiceNavigationHelper.startHomeTaskStack(this, intent)
            }
        } catch (ex: Exception) {
            h1.a0(ex)
        }

        finish()
    }

    /**
     * The argument is a ctl_id and is added only when present. This method does not finish the
     * router; openEventPost finishes after calling it.
     */
    private fun openEvents(titleUrl: String?) {
        VoiceNavigationHelper.startHomeTaskStack(this, Intent(this, EventListActivity::class.java).apply {
            if (titleUrl != null) {
                putExtra("ctl_id", titleUrl)
            }
        })
    }

    /**
     * Only the post_id entry is used; without it nothing opens and the router just finishes.
     */
    private fun openFeedPost(extras: HashMap<String, String>) {
        extras["post_id"]?.let {
            VoiceNavigationHelper.startHomeTaskStack(this, FeedPostActivity.createIntent(this, it))
        }
        finish()
    }

    /** The awards, gift card, rewards, brand referral, location videos or survey page a one-segment link names; its query params go along. */
    private fun openFeedPage(uri: Uri) {
        // Every query parameter is copied, with a valueless one mapped to "".
        val params = HashMap<String, String>()
        uri.queryParameterNames?.forEach { params[it] = uri.getQueryParameter(it) ?: "" }
        // The else branch serves "nps" reached from routeViewDeeplink. location_videos gets
        // entity_id 0 when it is missing or non-numeric, and the survey page defaults to "1".
        val intent = when (linkType) {
            "awards" -> ZomatoAwardsActivity.newIntent(this,
                ZomatoAwardsFragment.InitModel(ZomatoAwardsFragment.Companion.EntryPoint.TYPE_DEEPLINK, params))
            "giftcards" -> Intent(this, GiftCardLandingPageActivity::class.java).setData(uri)
            "rewards" -> ReferralScratchCardActivity.newIntent(this, ReferralScratchCardActivity.PageType.REFERRAL, params["postback_params"], null)
            "brand_referral" -> Intent(this, BrandReferralActivity::class.java).setData(uri)
            "location_videos" -> Intent(this, LocationVideosActivity::class.java)
                .putExtra("entity_id", params["entity_id"]?.toIntOrNull() ?: 0).putExtra("entity_type", params["entity_type"])
            else -> Intent(this, NpsReviewActivity::class.java).putExtra("survey_id", params["survey_id"]).putExtra("page", params["page"] ?: "1")
        }
        VoiceNavigationHelper.startHomeTaskStack(this, intent)
        finish()
    }

    /**
     * The flag is stored first so that onRequestPermissionsResult can call back with it. When the
     * check fails, the method returns and the router stays open for the permission result.
     */
    private fun startPhotoUpload(upload_multiple: Boolean) {
        pendingMultiplePhotos = upload_multiple
        if (!RuntimePermissionUtils.checkPermission(this, true, null)) {
            return
        }
        val intent = Intent(this, MediaPreviewActivity::class.java)
        intent.putExtra("EXTRA_MULTIPLE_PHOTOS", upload_multiple)
        intent.putExtra("source", SelectMediaSource.EXTERNAL_PHOTO_SHARE)
        // All extras of the share intent are copied, such as its shared streams, and a shared key
        // equal to one set above replaces it.
        intent.putExtras(this.intent.extras!!)
        VoiceNavigationHelper.startHomeTaskStack(this, intent)
        finish()
        // finish only marks the activity to close, so the tracking call after it still runs.
        JumboTracker.trackEvent("started_photo_upload_flow", "deeplink", "external", "", "button_tap")
    }

    /**
     * Opens post postId of the restaurant named by the res_id query parameter: res_id=7 with
     * postId "55" opens post 55 of restaurant 7. A missing, blank or non-numeric res_id opens the
     * event list, and the router finishes in all cases.
     */
    private fun openEventPost(postId: String) {
        try {
            val data = routerIntent!!.data
            if (data!!.getQueryParameter("res_id") != null && !data.getQueryParameter("res_id")!!.trim { it <= ' ' }.isEmpty()) {
                val res_id = data.getQueryParameter("res_id")!!.toInt()
                val postIntent = SinglePostPage.createIntent(this, res_id, postId, "event")
                VoiceNavigationHelper.startHomeTaskStack(this, postIntent)
            } else {
                openEvents(null)
            }
        } catch (ex: Exception) {
            h1.a0(ex)
            openEvents(null)
        }

        finish()
    }

}
