/*
 * Turns restaurant-page callbacks into screen launches, dialogs, toasts and analytics events. Each
 * callback resolves the host activity through a weak reference, builds an Intent or bundle from
 * its arguments, starts the target screen, and sometimes logs a tracking event afterwards. The
 * reference in activityRef must be set before any callback is useful, because until then every
 * method does nothing. Some launches ask for a result, so the host activity's onActivityResult
 * receives the request codes declared at the top. Two routes, setSourceName and showMessage, go
 * through openDeepLink.
 */
package com.application.zomato.newRestaurant.domain.presenters

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.application.zomato.activities.ReportError
import com.application.zomato.activities.dailytextmenu.DailyAndTextMenuActivity
import com.application.zomato.activities.recentRestaurants.RecentlyViewedRestaurantActivity
import com.application.zomato.app.ReviewTagSearchIntentProvider
import com.application.zomato.app.AppUtils
import com.application.zomato.app.ZomatoApp
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.application.zomato.collections.v14.views.CollectionDetailsActivity
import com.application.zomato.gallery.ZGallery
import com.application.zomato.newRestaurant.domain.RestaurantDataListener
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMetaDataHolder
import com.application.zomato.newRestaurant.tracking.RestaurantTracking
import com.application.zomato.newRestaurant.view.AboutRestaurantActivity
import com.application.zomato.newRestaurant.view.MenuActivity
import com.application.zomato.newRestaurant.view.MenuGallery
import com.application.zomato.red.nitro.unlockflow.view.GoldUnlockActivity
import com.application.zomato.review.display.view.ReviewDisplayActivity
import com.application.zomato.reviewv2.views.ReviewDetailActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.user.profile.views.UserProfileActivity
import com.application.zomato.zomatoPay.ZomatoPayHelper
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.JumboTableEvent
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.ShareData
import com.library.zomato.ordering.data.tableBottomSheet.TabularBottomSheetData
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.views.TabularBottomSheet
import com.zomato.android.book.activities.BookingHistoryActivity
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.book.init.BookingInit
import com.zomato.android.book.models.BookingDetails
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.library.mediakit.initialise.MediaKitInitializer as MediaKitInit
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.restaurantkit.newRestaurant.models.CollectionData
import com.zomato.ui.android.beacon.BeaconInit
import com.zomato.ui.android.helpers.ToastHelper
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.utils.ActivityRouter
import java.lang.ref.WeakReference
import unnamed.BundleHelper

/**
 * Almost every callback runs its body only when the activity is present, not finishing and not
 * destroyed, so a late callback after the page closes is dropped without error. showMap,
 * getSourceName and openDeepLink's callers differ in how much of that check they apply.
 */
class RestaurantPresenter : RestaurantDataListener {
    /**
     * Request code for the ReportError launch in bindMetaData; the host activity matches it in
     * onActivityResult.
     */
    @JvmField
    val reportErrorRequestCode = 500
    /**
     * Request code for the MenuActivity launch in openReservationScreen.
     */
    @JvmField
    val menuRequestCode = 909
    /**
     * Request code for the share chooser started in shareRestaurant.
     */
    @JvmField
    val shareRequestCode = 10

    /**
     * A weak reference lets the activity be collected even while this presenter is alive. When it
     * is null or cleared, getActivity returns null and the callbacks become no-ops.
     */
    @JvmField
    var activityRef: WeakReference<FragmentActivity>? = null

    override fun showRestaurantInfo(
        resId: Int,
        from: String?,
        clickTrackingMap: Map<String, String>?
    ) {
        // The target Intent comes entirely from ZomatoPayHelper.CurrencyFormatHelper.getIntent;
        // the tracking map is handed over unchanged.
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            startActivity(
                ZomatoPayHelper.CurrencyFormatHelper.getIntent(this, resId, from, clickTrackingMap)
            )
        }
    }

    override fun setSourceName(sourceName: String?) {
        // A fresh non-null bundle is passed, so openDeepLink takes the DeepLinkRouter branch
        // rather than ActivityRouter.openUri.
        val bundle = BundleHelper.bundleOf("trigger_page", "restaurant_page", "event_type", "sponsered_restaurant_tapped")
        // putString replaces the event_type set just above, so the bundle ends with trigger_page
        // "restaurant_page" and event_type "button_tap".
        bundle.putString("event_type", "button_tap")
        openDeepLink(bundle, sourceName)
    }

    override fun showBookingDetails(bookingDetails: BookingDetails) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            // The numeric order id is sent as a String extra under "order_id".
            val orderID = bookingDetails.orderId.toString()
            val bookingSource = bookingDetails.bookingSource
            // BookingInit.source is shared static state set before the summary screen starts, so
            // that screen and anything else reading it sees "restaurantPage".
            BookingInit.source = "restaurantPage"
            val intent = Intent(BeaconInit.appContext, NitroBookingSummaryActivity::class.java)
            intent.putExtra("order_id", orderID)
            intent.putExtra("booking_source", bookingSource)
            intent.putExtra("from_book_webview", false)
            startActivity(intent)
        }
    }

    /**
     * Merges the caller's bundle into the EXTRA_BUNDLE carried by the current activity's intent.
     * Incoming keys win on clashes: EXTRA_BUNDLE {a=1} plus incoming {a=2, b=3} gives {a=2, b=3}.
     * Without EXTRA_BUNDLE the incoming bundle is used as is. When both are null, nothing is
     * started.
     */
    override fun openReviewsScreen(bundle: Bundle?) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            var newBundle = bundle
            intent.getBundleExtra("EXTRA_BUNDLE")?.also {
                bundle?.let { incoming -> it.putAll(incoming) }
                newBundle = it
            }
            newBundle?.let {
                startActivity(MenuCartActivity.newIntent(this, it, null))
            }
        }
    }

    override fun openMenuScreen(bundle: Bundle?) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            val intent = Intent(
                this,
                SelectMediaActivity::class.java
            )
            intent.putExtras(bundle)
            // Started for a result with request code 2331, so the outcome comes back to the host
            // activity.
            this.startActivityForResult(intent, 2331)
        }
    }

    override fun openTimingsScreen(bundle: Bundle?) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
            val intent = Intent(
                it,
                MenuGallery::class.java
            )
            intent.putExtras(bundle)
            it.startActivity(intent)
        }
    }

    override fun openDeliveryScreen(bundle: Bundle?) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
            val zGallery = Intent(
                it,
                ZGallery::class.java
            )
            zGallery.putExtras(bundle)
            it.startActivity(zGallery)
        }
    }

    override fun openReservationScreen(bundle: Bundle?) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
            val menuIntent = Intent(
                it,
                MenuActivity::class.java
            )
            menuIntent.putExtra("source", "SOURCE_RESTAURANT_PAGE")
            menuIntent.putExtra("trigger_identifier", "shopfront")
            // Unlike the other launches, the caller's bundle is nested as a single extra under
            // BUNDLE_FOR_MENU_GALLERY instead of being merged into the Intent's extras.
            menuIntent.putExtra("BUNDLE_FOR_MENU_GALLERY", bundle)
            // Uses menuRequestCode (909), and the tracking event is logged only after the launch
            // call.
            it.startActivityForResult(menuIntent, menuRequestCode)
            if (!TextUtils.isEmpty("menu_see_more_thumb")) {
                JumboTracker.logEvent(
                    "opened_menus_page",
                    "shopfront",
                    "menu_see_more_thumb",
                    "",
                    "button_tap"
                )
            }
        }
    }

    override fun openGalleryScreen(bundle: Bundle?) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
            val galleryIntent = Intent(
                it,
                RecentlyViewedRestaurantActivity::class.java
            )
            galleryIntent.putExtras(bundle)
            it.startActivity(galleryIntent)
        }
    }

    override fun openSearchScreen(bundle: Bundle?) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
            val menuIntent = Intent(it, UserProfileActivity::class.java)
            menuIntent.putExtra("source",
                "restaurant_page"
            )
            menuIntent.putExtras(bundle)
            it.startActivity(menuIntent)
        }
    }

    override fun openPhotosScreen(bundle: Bundle?) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
            // The media kit has to be set up with the app's communicator.
            MediaKitInit.communicator as ReviewTagSearchIntentProvider
            // Delegates to the OrderSDK listener. If no listener is registered, the safe call
            // skips the launch.
            OrderSDK.getInstance().listener?.openOrderFlow(
                it,
                bundle
            )
        }
    }

    override fun openRestaurantPage() {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            // Opens the login flow tagged with source "RestaurantPage"; the boolean and null
            // arguments pass straight to AppUtils.openLogin.
            AppUtils.openLogin(false, this, "RestaurantPage", null)
        }
    }

    override fun showMessage(deeplink: String) {
        // A null bundle sends the string to ActivityRouter.openUri, not through DeepLinkRouter.
        openDeepLink(null, deeplink)
    }

    override fun refreshPage() {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
            val intent = Intent(it, BookingHistoryActivity::class.java)
            it.startActivity(intent)
        }
    }

    override fun setMenuItems(resId: Int, menuList: ArrayList<String>) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            val menuIntent = Intent(this, DailyAndTextMenuActivity::class.java).apply {
                // The list is copied into a new ArrayList before going into the extra. The flag
                // marks the screen as a text menu, and tracking is recorded after the screen
                // starts.
                putExtra("MENU_LIST_EXTRA", ArrayList(menuList))
                putExtra("RESTAURANT_ID_EXTRA", resId)
                putExtra("IS_TEXT_MENU_EXTRA", true)
            }
            startActivity(menuIntent)
            RestaurantTracking.trackEvent(
                "menu_res",
                "shopfront",
                "",
                "button_tap",
                "JumboTextMenuOnRestPage"
            )
        }
    }

    /**
     * Returns null when no reference was set or the activity has been collected. It does not check
     * isFinishing or isDestroyed itself.
     */
    fun getActivity(): FragmentActivity? {
        return activityRef?.get()
    }

    /**
     * Opens a path in one of two ways. A null bundle calls ActivityRouter.openUri(activity, path,
     * null). A non-null bundle gets "uri" = path and "isSourceInApp" = true, and its contents go
     * as extras to DeepLinkRouter. The caller's bundle object itself receives those two keys.
     */
    fun openDeepLink(bundle: Bundle?, path: String?) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            if (bundle == null) {
                ActivityRouter.openUri(this, path, null)
            } else {
                bundle.putString("uri", path)
                bundle.putBoolean("isSourceInApp", true)
                val intent = Intent(this, DeepLinkRouter::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    fun shareRestaurant(shareData: ShareData) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            try {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "${shareData.title}  ${shareData.url}"
                )
                // Wrapping in a chooser makes the system list every app that accepts text/plain.
                // The result returns under shareRequestCode (10).
                startActivityForResult(
                    Intent.createChooser(
                        sendIntent,
                        ResourceHelper.getString(R.string.toast_share_longpress)
                    ),
                    shareRequestCode
                )
                JumboTableEvent.Builder().apply {
                    eventName = "share_restaurant_info"
                    pageName = "shopfront"
                    action = "button_tap"
                }.build()
            } catch (e: Exception) {
                // Any exception raised while building or launching the share Intent is caught
                // here, so it does not leave this method.
                h1.a0(e)
            }
        }
    }

    override fun showButtonsDialog(
        photos: Array<String>?,
        buttonType: String?,
        button: ButtonData?
    ) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
            val galleryIntent = Intent(it, MenuGallery::class.java)
            galleryIntent.putExtra("photos", photos)
            // The gallery opens on the first photo, with "menu" as its type. The button and the
            // buttonType string travel as the bottom button and the title.
            galleryIntent.putExtra("position", 0)
            galleryIntent.putExtra("type", "menu")
            galleryIntent.putExtra("EXTRA_BOTTOM_BUTTON", button)
            galleryIntent.putExtra("EXTRA_TITLE", buttonType)
            it.startActivity(galleryIntent)
        }
    }

    override fun addReview(review: Review) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
            // A review without a restaurant tracks resId as 0; both ids are sent as Strings in the
            // tracking call.
            val resId = review.restaurant?.id ?: 0
            val reviewID = review.reviewId.toString()
            RestaurantTracking.trackEvent(
                "HighlightedReviewsTapped",
                "shopfront",
                "",
                "",
                resId.toString(),
                reviewID
            )
            // A reviewId of 0 opens the profile of the user whose uid is stored in shared
            // preferences, defaulting to 0. Any other id opens that review's detail screen.
            if (review.reviewId == 0) {
                val resId = Intent(it, UserProfileActivity::class.java)
                resId.putExtra("USERID", SharedPrefsHelper.getInt("uid", 0))
                it.startActivity(resId)
            } else {
                val intent = ReviewDetailActivity.newIntent(it, review.reviewId.toString())
                it.startActivity(intent)
            }
        }
    }

    override fun setRestaurantName(resId: Int, name: String?) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            val bundle = ReviewDisplayActivity.getBundle(
                this,
                resId,
                name
            )
            val intent = h1.R(
                resId,
                this,
                bundle
            )
            // The same bundle is also attached under "Init", which is the key getSourceName reads
            // from an activity's intent.
            intent.putExtra("Init", bundle)
            startActivity(intent)
        }
    }

    override fun setRatingCount(integer: Int?, bundle: Bundle?) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
            val rrdIntent = Intent(it, AboutRestaurantActivity::class.java)
            // The caller's bundle is added after res_id, so a "res_id" key inside it overwrites
            // the value set here.
            rrdIntent.putExtra("res_id", integer)
            bundle?.also {
                rrdIntent.putExtras(it)
            }
            it.startActivity(rrdIntent)
        }
    }

    override fun showTabularSheet(response: TabularBottomSheetData) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            // The sheet is shown with tag "TabularBottomSheet", which can be used to look it up in
            // the fragment manager.
            supportFragmentManager?.also { fragmentManager ->
                TabularBottomSheet.newInstance(response).show(fragmentManager, "TabularBottomSheet")
            }
        }
    }

    override fun showError(errorText: String?) {
        val activity = getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }
        // A null or empty message, or a missing or closing activity, shows no toast.
        if (errorText?.isNotEmpty() == true && activity != null) {
            ToastHelper.show(errorText, activity)
        }
    }

    override fun openOrderScreen(bundle: Bundle?) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            val orderIntent = Intent(this, MenuGallery::class.java)
            orderIntent.putExtras(bundle)
            startActivity(orderIntent)
        }
    }

    /**
     * Reads the "Init" bundle from the current activity's intent, then the "bundleContext" string
     * inside it. A missing activity, missing extras, a missing key or a value of the wrong type
     * all yield "". No finishing or destroyed check is applied here.
     */
    override fun getSourceName(): String {
        val args =
            getActivity()?.intent?.extras?.get("Init") as? Bundle
        return args?.get("bundleContext") as? String ?: ""
    }

    override fun setTags(tagIds: ArrayList<String>?, pos: Int, totalCount: Int) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
            val galleryIntent = Intent(it, ZGallery::class.java)
            galleryIntent.putExtra("source", "feed_adapter")
            // The id list, the starting position and the total count let the gallery open at pos
            // within totalCount photos.
            galleryIntent.putExtra("photo_id_array", tagIds)
            galleryIntent.putExtra("position", pos)
            galleryIntent.putExtra("total_photo_count", totalCount)
            it.startActivity(galleryIntent)
        }
    }

    override fun setLocation(resId: Int, rating: Double, source: String?, resName: String?) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
            WriteReviewActivity.start(
                it,
                resId,
                rating,
                source,
                resName
            )
        }
    }

    override fun showCollection(collectionObject: CollectionData) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            // Spaces in the title become hyphens for the last tracking argument; "Best Pizza
            // Places" becomes "Best-Pizza-Places".
            val temp = collectionObject.title.replace(" ", "-");
            val bundle = CollectionBundleDataClass()
            bundle.collectionId = collectionObject.id.toString()
            // The collection request is built from app-wide state: the city id on
            // ZomatoApp.instance, the stored uid (defaulting to 0) and LocationFacade's current
            // location.
            bundle.cityId = ZomatoApp.instance.cityId
            bundle.userId = SharedPrefsHelper.getInt("uid", 0)
            bundle.location = LocationFacade.location
            CollectionDetailsActivity.start(this, bundle)
            RestaurantTracking.trackEvent(
                "JumboEnameinCollectionTapped",
                "shopfront", "",
                "button_tap",
                collectionObject.title,
                temp
            )
        }
    }

    override fun showMap(lng: ZLatLng) {
        // Only the null check applies here, so directions can open even while the activity is
        // finishing.
        val activity = getActivity()
        val latitude = lng.latitude
        val longitude = lng.longitude
        // Driving is the travel mode; it is mapped to its directions flag.
        val directionMode =
            if ("DRIVING" == "WALKING") "w" else if ("DRIVING" == "TRANSIT") "r" else "d"
        activity?.let {
            ActivityRouter.openDirections(
                latitude,
                longitude,
                it,
                directionMode
            )
        }
    }

    override fun showRestaurantDialog(
        resId: Int,
        resName: String?,
        resCity: String?,
        position: Int,
        finish: Boolean,
        queryParam: String?
    ) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
            val args = Bundle()
            args.putInt("res_id", resId)
            args.putString("res_name", resName)
            args.putString("res_locality_verbose", resCity)
            // res_thumb_image is always sent as an empty string; the other values come from the
            // arguments.
            args.putString("res_thumb_image", "")
            args.putInt("position", position)
            args.putString("query_param", queryParam)
            val gallery = Intent(it, PhotosActivity::class.java)
            gallery.putExtras(args)
            it.startActivity(gallery)
            // With finish set, the current activity closes right after PhotosActivity starts, so
            // Back from the photos does not return to it.
            if (finish) {
                it.finish()
            }
        }
    }

    override fun showRedCard(data: RedData, img: Bundle?) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            GoldUnlockActivity.startWithRedData(
                this,
                data,
                img
            )
        }
    }

    override fun bindMetaData(holder: RestaurantMetaDataHolder) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
            // A logged-out user is sent to login tagged "RestaurantReportError", and no report
            // screen opens. Otherwise the start event is logged and ReportError opens for a result
            // under reportErrorRequestCode (500).
            if (!AppUtils.isLoggedIn()) {
                AppUtils.openLogin(false, it, "RestaurantReportError", null)
            } else {
                JumboTracker.logEvent("start_reporting_error", "shopfront", "", "", "button_tap")
                val reportErrorIntent = Intent(it, ReportError::class.java).apply {
                    putExtra("res_id", holder.resId)
                    putExtra("res_name", holder.resName)
                }
                it.startActivityForResult(reportErrorIntent, reportErrorRequestCode)
            }
        }
    }

    override fun openBookingScreen(
        item: BookingItemModelData,
        smartBookingArgs: Bundle?,
        previousSearchId: String?
    ) {
        getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
            // Default booking extras are written first. smartBookingArgs is merged afterwards, so
            // any of its keys (such as source or flowName) override these defaults.
            val bookingExtras = Bundle()
            bookingExtras.putSerializable("res", item)
            bookingExtras.putString("source", "tr_change")
            bookingExtras.putString("flowName", "")
            bookingExtras.putString("previous_search_id", previousSearchId)
            smartBookingArgs?.also {
                bookingExtras.putAll(it)
            }
            val details = Intent(this, CheckAvailabilityActivity::class.java)
            details.putExtras(bookingExtras)
            // Availability is checked in a screen started for a result with request code 3000.
            startActivityForResult(details, 3000)
        }
    }
}
