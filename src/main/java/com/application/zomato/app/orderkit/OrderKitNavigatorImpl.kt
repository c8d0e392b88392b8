/*
 * Connects the ordering library to the app's own screens and state by implementing the library's
 * action handler and event listener. Navigation methods build an Intent for a target activity,
 * sometimes with a fixed request code or a custom transition, and start it from the given Activity
 * or Fragment. Cart calls go either to the shared InstantCartManagerImpl and CartItemsHolder
 * singletons or to the one saved-cart provider this object owns, so changes are seen by every
 * other user of those holders. Several switches read Firebase Remote Config on each call, so they
 * follow the latest activated values. initialize puts this object into
 * OrderActionHandler.instance.
 */
package com.application.zomato.app.orderkit

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.app.AppUtils
import com.application.zomato.app.ZomatoApp
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.appRating.AppRatingManager
import com.application.zomato.db.DraftDBWrapper
import com.application.zomato.gallery.ZGallery
import com.application.zomato.helpers.UserHelper
import com.application.zomato.location.AppLocationController
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import com.application.zomato.network.NetworkHandler
import com.application.zomato.newRestaurant.models.data.v14.ResMenuDataProvider
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.reviewv2.views.ReviewDetailActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.tabbed.home.CartItemsHolder
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.tabbed.home.InstantCartManagerImpl
import com.application.zomato.tabbed.home.QuickDeliveryInit
import com.application.zomato.tabbed.showcase.ShowcaseActivity
import com.application.zomato.user.genericlisting.view.GenericListingActivity
import com.application.zomato.utils.RemoteConfigFlagEnabledStatus
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3InitModel
import com.application.zomato.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.models.LocationDetails
import com.calvizo.calvizoCommonsKit.models.UserAddress
import com.calvizo.calvizoCommonsKit.utils.address.AddressStore
import com.calvizo.calvizoCommonsKit.utils.address.models.LocationAndAddressAppRefresh
import com.calvizo.calvizoCommonsKit.utils.apprefresh.AppRefreshHelper
import com.calvizo.calvizoCommonsKit.utils.apprefresh.constants.AppRefreshState
import com.calvizo.calvizoCommonsKit.utils.apprefresh.constants.AppRefreshTrigger
import com.google.android.play.core.assetpacks.h1
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewActivity
import com.library.zomato.ordering.feed.model.action.LoginConfigHolder
import com.library.zomato.ordering.init.OrderActionHandler
import com.library.zomato.ordering.listeners.OrderingEventListener
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity
import com.library.zomato.ordering.searchv14.SearchTabConfig
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.library.zomato.ordering.utils.OrderingHelper
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.PreferencesHelper
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuCarouselViewModel
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.android.utils.FragmentUtils
import com.zomato.ui.atomiclib.data.action.ActionCompletionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.OpenGenericListingPageAction
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.utils.DeeplinkUtils

/**
 * Stateless apart from the two fields below, so one instance can serve every caller; the several
 * empty overrides are why the empty-function lint rule is suppressed.
 */
@Suppress("EmptyFunctionBlock")
class OrderKitNavigatorImpl(contextApp: Context) : OrderActionHandler, OrderingEventListener {
    /**
     * Only the application context is kept, so this long-lived object never holds on to an
     * Activity passed to the constructor.
     */
    private val appContext = contextApp.applicationContext

    /**
     * Owned by this navigator: every saved-cart call here (removeAllExceptInstant, getCartTypeId,
     * clearSavedCartConfig, updateSubtitles, updateSavedCart) goes to this single instance.
     */
    private val savedCartAerobarProvider = SavedCartAerobarProviderImpl()

    /**
     * Reads a stored preference, so the answer stays false until something writes true under that
     * key.
     */
    fun isUserRed(): Boolean = PreferencesHelper.getBoolean("is_user_red", false)

    /**
     * Three-way Remote Config switch: the NONE value turns it off, the INTERNAL value turns it on
     * for internal users only, and any other value turns it on for everyone.
     */
    fun isMenuOptimisationEnabled(): Boolean = ZomatoApp.getInstance().run {
        applicationContext
        val noneGroup = RemoteConfigFlagEnabledStatus.NONE.enabledStatus
        val internalGroup = RemoteConfigFlagEnabledStatus.INTERNAL.enabledStatus
        val group = FirebaseRemoteConfig.getInstance().getValue("is_menu_optimisation_enabled").asString()
        // The comparisons ignore case, so a value differing from NONE or INTERNAL only in letter
        // case still matches it.
        when {
            group.equals(noneGroup, true) -> false
            group.equals(internalGroup, true) -> AppUtils.isInternalUser()
            else -> true
        }
    }

    /**
     * The cast throws ClassCastException if the ordering helper holds a handler of another type.
     */
    fun setNetworkParam(s: String?) {
        (OrderingHelper.getNetworkHandler() as NetworkHandler).setNetworkParam(s)
    }

    /**
     * Does nothing when the fragment is detached or its activity is finishing or destroyed, since
     * starting an activity from either would fail.
     */
    fun openLocationSearchForResult(fragment: Fragment, config: LocationSearchActivityStarterConfig?) {
        val context = if (fragment.isAdded) fragment else null
        context?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            // Started through the fragment, so the result with request code 323 comes back to that
            // fragment's onActivityResult rather than only to the activity.
            fragment.context?.let { ctx ->
                fragment.startActivityForResult(ConsumerLocationSearchActivity.newIntent(ctx, config), 323)
                (ctx as? Activity)?.overridePendingTransition(R.anim.location_slide_in_bottom, R.anim.location_slide_out_bottom)
            }
        }
    }

    /**
     * Read on each call, so a newly activated config value takes effect without a restart.
     */
    fun isMapPoiExperimentEnabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getValue("enable_map_poi_experiment").asBoolean()

    override fun removeItemFromCart(item: OrderItem) {
        InstantCartManagerImpl.removeItem(item)
    }

    /**
     * A null action is ignored, and a callback of any other type reaches resolveActionItem as
     * null.
     */
    override fun handleActionItem(context: Context, actionItemData: ActionItemData?, callback: Any?) {
        actionItemData?.let { resolveActionItem(context, it, callback as? ActionCompletionCallback) }
    }

    /**
     * Same launch as openLocationSearchForResult, but the caller picks the request code and the
     * result goes to the activity.
     */
    fun openLocationSearchForResultActivity(activity: Activity, starterConfig: LocationSearchActivityStarterConfig, requestCode: Int) {
        activity.startActivityForResult(ConsumerLocationSearchActivity.newIntent(activity, starterConfig), requestCode)
        activity.overridePendingTransition(R.anim.location_slide_in_bottom, R.anim.location_slide_out_bottom)
    }

    /**
     * Empties only the per-restaurant map, not CartItemsHolder.items; clearCache clears both.
     */
    override fun resetCart() {
        CartItemsHolder.resIdToCartItems.clear()
    }

    /**
     * The router gets the deeplink under "uri" and is told it came from inside the app.
     * openDeepLinkForResult and openDeepLinkWithBundle build the same intent.
     */
    fun openDeepLink(activity: Activity, deeplink: String) {
        val bundle = Bundle()
        bundle.putString("uri", deeplink)
        bundle.putBoolean("isSourceInApp", true)
        val intent = Intent(activity, DeepLinkRouter::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * Null activity means nothing is started; a null action passes nulls for every listing
     * parameter.
     */
    override fun openListingPage(activity: Activity?, action: OpenGenericListingPageAction?) {
        activity?.startActivity(
            GenericListingActivity.newIntent(
                activity,
                action?.apiCallActionData?.url,
                action?.apiCallActionData?.postParams,
                action?.headerData,
                action?.apiCallActionData?.postBody,
                action?.bgColorData
            )
        )
    }

    /**
     * Same three-way Remote Config rule as isMenuOptimisationEnabled, read from its own key: NONE
     * gives false, INTERNAL gives true only for internal users, anything else gives true.
     */
    override fun isCartOpen(): Boolean {
        val group = FirebaseRemoteConfig.getInstance().getValue("location_loop_control_group").asString()
        return !group.equals(RemoteConfigFlagEnabledStatus.NONE.enabledStatus, true) &&
                (!group.equals(RemoteConfigFlagEnabledStatus.INTERNAL.enabledStatus, true) ||
                        ZomatoApp.getInstance().applicationContext.run {
                            AppUtils.isInternalUser()
                        })
    }

    /**
     * The plan page is built to return a result and to use the small layout; with null data,
     * params and pageType are both null.
     */
    override fun createGoldPlanPage(data: GoldPlanPageActionData?): ProPlanPageV2Fragment {
        return ProPlanPageV2Fragment.newInstance(
            ProHomePageInitModel(data?.params).apply {
                startedForResult = true
                useSmallDesign = true
                pageType = data?.pageType
            }
        )
    }

    override fun openLoginPage(activity: Activity, s: String) {
        AppUtils.openLogin(false, activity, s, null)
    }

    /**
     * With no existing review, the rating is sent as 0.0 and the review id as 0.
     */
    fun openWriteReview(context: FragmentActivity, resId: Int, myReview: Review?) {
        WriteReviewActivity.startWriteReview(context, resId, myReview?.rating ?: 0.0, myReview?.reviewId ?: 0, "order_page")
    }


    /**
     * Only difference from openDeepLink is the request code, so the router's result comes back to
     * the calling activity.
     */
    fun openDeepLinkForResult(activity: Activity, deeplink: String, requestCode: Int) {
        val bundle = Bundle()
        bundle.putString("uri", deeplink)
        bundle.putBoolean("isSourceInApp", true)
        val intent = Intent(activity, DeepLinkRouter::class.java)
        intent.putExtras(bundle)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * A null activity is a no-op; a null rating manager skips tracking through the safe call.
     */
    fun postTabSelected(activity: FragmentActivity?, tabId: String) {
        if (activity == null) return
        AppRatingManager.getInstance(activity)?.trackAction(4, tabId)
    }

    fun isPollOnCrystalEnabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getValue("poll_on_crystal").asBoolean()

    fun createMenuData(): ResMenuDataProvider {
        return ResMenuDataProvider()
    }

    /**
     * The same bundle holding res_id is passed to createIntent and also attached again as the
     * "Init" extra.
     */
    fun createMenuIntent(resId: Int, acitvityContext: Context): Intent {
        val bundle = Bundle()
        bundle.putInt("res_id", resId)
        return ResMenuCartActivity.createIntent(acitvityContext, bundle, resId, ResMenuInitModel.Flow.DINING, null).apply {
            putExtra("Init", bundle)
        }
    }

    override fun refreshCart() {
        InstantCartManagerImpl.refresh()
    }

    fun getLocationController(): AppLocationController {
        return AppLocationController.instance
    }

    /**
     * A logged-in user goes to HomeActivity; CLEAR_TOP with SINGLE_TOP reuses a running instance
     * and finishes activities above it. Anyone else starts from Splash.
     */
    fun navigateToHome(context: Activity) {
        context.startActivity(
            if (AppUtils.isLoggedIn()) {
                Intent(context, HomeActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
            } else {
                Intent(context, Splash::class.java)
            }
        )
    }

    fun createCarouselViewModel(carouselModel: Any?): MenuCarouselViewModel {
        return MenuCarouselViewModel(carouselModel)
    }


    /**
     * Rebuilds the back stack as HomeActivity followed by the given intent, so Back from that
     * screen lands on home. A null intent leaves home alone in the stack, and a null activity does
     * nothing.
     */
    fun restartWithIntent(activity: Activity?, intent: Intent?) {
        activity?.run { TaskStackBuilder.create(this).run {
            val homeIntent = Intent(activity, HomeActivity::class.java)
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addNextIntent(homeIntent)
            intent?.let { addNextIntent(it) }
            // TaskStackBuilder starts the first intent with NEW_TASK and CLEAR_TASK, so the old
            // task's activities are replaced.
            startActivities()
            // Finishing afterwards removes the calling activity in case it survives the new stack.
            activity.finish()
        }
        }
    }

    override fun getContext(): Context {
        return appContext
    }

    override fun getAddressId(): String? {
        return InstantCartManagerImpl.getAddressId()
    }

    /**
     * A null latLng makes the whole call a no-op. An id of 0 is stored as -1.
     */
    override fun onLocationSelected(id: Int, latLng: ZLatLng?, label: String, address: String?, city: String?, postalCode: String?) {
        latLng?.let {
            val userAddress = UserAddress(
                id.takeIf { it != 0 } ?: -1,
                LocationDetails(latLng.latitude, latLng.longitude),
                label,
                address,
                city,
                null,
                postalCode
            )
            // The address is stored and the refresh fired only once quick delivery is initialised;
            // before that the selection is dropped.
            if (QuickDeliveryInit.isInitialised) {
                // Written before the refresh is triggered, so AddressStore already holds the new
                // address when the refresh starts.
                AddressStore.locationAndAddress = LocationAndAddress(userAddress.location, userAddress)
                AppRefreshHelper.triggerRefresh(
                        AppRefreshTrigger.LOCATION_CHANGE,
                        LocationAndAddressAppRefresh(
                                userAddress.location,
                                userAddress,
                                AppRefreshState.TRIGGERED
                        )
                )
            }
        }
    }

    /**
     * With a null activity the intent is still built but never started.
     */
    fun openHomeFromActivity(activity: BaseActivity?) {
        Intent(activity, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }.run {
            activity?.startActivity(this)
        }
    }

    /**
     * Counts drafts stored for the current user id, reading the database on the caller's coroutine
     * context.
     */
    override suspend fun fetchCartCount(): Int? {
        return DraftDBWrapper(ZomatoApp.getInstance()).getDraftsCount(PreferencesHelper.getUserId())
    }

    /**
     * Fixed-code variant of openLocationSearchForResultActivity using request code 17011.
     */
    fun openLocationSearchForResult17011(activity: Activity, config: LocationSearchActivityStarterConfig) {
        activity.startActivityForResult(ConsumerLocationSearchActivity.newIntent(activity, config), 17011)
        activity.overridePendingTransition(R.anim.location_slide_in_bottom, R.anim.location_slide_out_bottom)
    }

    /**
     * Nothing starts when the activity is null.
     */
    fun openReviewDetail(activity: FragmentActivity?, reviewId: String) {
        activity?.startActivity(ReviewDetailActivity.newIntent(
                activity,
                reviewId
        ))
    }

    /**
     * Only ActivityNotFoundException, raised when no installed app handles the view intent, is
     * caught and passed to h1.a0; other failures propagate.
     */
    fun openPlayStore(activity: Activity) {
        try {
            val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.foodapp"))
            activity.startActivity(launchIntent)
        } catch (e: ActivityNotFoundException) {
            h1.a0(e)
        }
    }

    /**
     * Two ways to feed ZGallery. With prefetched URLs it gets only photo ids, position and total
     * count. Otherwise it gets the full photo list plus display options in one bundle.
     */
    override fun createPhotoGalleryIntent(
            context: Context,
            photoList: List<ZPhotoDetails?>,
            position: Int,
            usePrefetchedURL: Boolean,
            usePagerIndicator: Boolean
    ): Intent {
        return if (usePrefetchedURL) {
            // total_photo_count is the list size, so null entries in photoList are counted too.
            val array = AppUtils.getPhotoIds(photoList)
            val totalPhotoCount = photoList.size

            Intent(context, ZGallery::class.java).apply {
                putExtra("photo_id_array", array)
                putExtra("position", position)
                putExtra("total_photo_count", totalPhotoCount)
            }
        } else {
            val bundle = Bundle()
            // Copied into an ArrayList because putSerializable needs a Serializable list, and the
            // copy keeps later changes to the caller's list out of the bundle.
            bundle.putSerializable("photos", ArrayList(photoList))
            bundle.putString("source", "open_gallery")
            bundle.putBoolean("photos_prefetched", true)
            bundle.putBoolean("hide_footer", true)
            bundle.putInt("total_photo_count", photoList.size)
            bundle.putBoolean("showComments", false)
            bundle.putInt("position", position)
            bundle.putBoolean("use_pager_indicator", usePagerIndicator)
            Intent(context, ZGallery::class.java).apply {
                putExtras(bundle)
            }
        }
    }

    /**
     * May return null if newIntent does; the config is passed through unchanged.
     */
    override fun createSearchIntent(activity: Context, starterConfig: LocationSearchActivityStarterConfig?): Intent? {
        return ConsumerLocationSearchActivity.newIntent(activity, starterConfig)
    }

    fun notifyCartUpdated() {
        InstantCartManagerImpl.notifyCartUpdated()
    }

    /**
     * Same three-way Remote Config rule as isMenuOptimisationEnabled, read from the menu-search
     * key.
     */
    fun isMenuSearchOptimisationEnabled(): Boolean = ZomatoApp.getInstance().run {
        applicationContext
        val noneGroup = RemoteConfigFlagEnabledStatus.NONE.enabledStatus
        val internalGroup = RemoteConfigFlagEnabledStatus.INTERNAL.enabledStatus
        val group = FirebaseRemoteConfig.getInstance().getValue("is_menu_search_optimisation_enabled").asString()
        when {
            group.equals(noneGroup, true) -> false
            group.equals(internalGroup, true) -> AppUtils.isInternalUser()
            else -> true
        }
    }

    /**
     * Maps a source string to a bare Intent for its screen. The restaurant case opens the menu
     * with res id 0 and an empty bundle.
     */
    override fun createWebIntent(activtyContext: Context, webIntentType: String): Intent {
        // Unknown types open home, so an Intent always comes back.
        return when (webIntentType) {
            "qr_capture" -> {
                Intent(activtyContext, QrCaptureActivity::class.java)
            }
            "key_interaction_source_home" -> {
                Intent(activtyContext, HomeActivity::class.java)
            }
            "key_interaction_source_search" -> {
                SearchV14Activity.newIntent(activtyContext, null)
            }
            "key_interaction_source_auto_suggestion" -> {
                AutoSuggestionV14Activity.newIntent(activtyContext, null, null, null, null, null, null,
                    null, null, null, null, null, false)

            }
            "init_source_deeplink" -> {
                Intent(activtyContext, HomeActivity::class.java)
            }
            "dine_table_view" -> {
                Intent(activtyContext, DineTableReviewActivity::class.java)
            }
            "key_interaction_source_restaurant" -> {
                val bundle = Bundle()
                ResMenuCartActivity.createIntent(activtyContext, bundle, 0, ResMenuInitModel.Flow.DINING, null)
            }
            "key_interaction_source_order_tracking" -> {
                Intent(activtyContext, CrystalActivityV2::class.java)
            }
            "key_interaction_source_crystal" -> {
                Intent(activtyContext, OrderSummaryActivity::class.java)
            }
            else -> Intent(activtyContext, HomeActivity::class.java)
        }
    }

    override fun removeAllExceptInstant() {
        savedCartAerobarProvider.removeAllExceptInstant()
    }

    /**
     * May be null; the value comes straight from InstantCartManagerImpl.
     */
    override fun getCartItemCount(): Int? {
        return InstantCartManagerImpl.cartItemsCount
    }

    /**
     * The map is wrapped in an init model and handed over as the "init_model" argument; the
     * fragment is placed into cart_full_container under its class-name tag.
     */
    override fun openMenuCart(activity: MenuCartActivity, map: HashMap<Any, Any>) {
        val fragment = ZomatoPayV3CartFragment().apply {
            arguments = Bundle().apply {
                putSerializable("init_model", ZomatoPayV3InitModel(map))
            }
        }
        FragmentUtils.replaceFragment(fragment, R.id.cart_full_container, activity.supportFragmentManager, "ZomatoPayV3CartFragment")
    }

    override fun hasPendingOrder(): Boolean {
        return LoginConfigHolder.allowedLoginsResponse?.shouldDisableCouponText == true
    }

    override fun getCartTypeId(identifier: SavedCartIdentifier?): Int {
        return savedCartAerobarProvider.getCartTypeId(identifier)
    }

    /**
     * Opens ShowcaseActivity with the given extras and no transition animation; a null bundle
     * starts it with no extras.
     */
    override fun onFragmentCreated(activity: FragmentActivity, bundle: Bundle?) {
        Intent(activity, ShowcaseActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            activity?.startActivity(this)
            activity?.overridePendingTransition(0, 0)
        }
    }

    override fun clearSavedCartConfig() {
        savedCartAerobarProvider.clearSavedCartConfig()
    }

    /**
     * Only sets a flag on the shared cart manager; showing the error is left to whoever reads it.
     */
    override fun showCartError() {
        InstantCartManagerImpl.showError = true
    }

    /**
     * When no "delivery" tab deeplink is configured, an empty deeplink is passed on.
     */
    fun openDeliveryPage(activity: Activity, bundle: Bundle) {
        DeeplinkUtils.openDeeplink(
                activity,
                SearchTabConfig.tabDeeplinks?.get("delivery") ?: "",
                bundle
        )
    }

    /**
     * False when no rating manager can be obtained for the context; otherwise the manager decides.
     */
    override fun shouldShowAppRating(context: Context?): Boolean {
        return if (AppRatingManager.getInstance(context) != null) {
            AppRatingManager.shouldShowRating()
        } else false
    }

    override fun updateSubtitles() {
        savedCartAerobarProvider.updateSubtitles()
    }

    /**
     * Writes "uri" and "isSourceInApp" into the caller's own bundle, overwriting any values
     * already under those keys, then routes it like openDeepLink.
     */
    fun openDeepLinkWithBundle(activity: Activity, deeplink: String, bundle: Bundle) {
        bundle.putString("uri", deeplink)
        bundle.putBoolean("isSourceInApp", true)
        val intent = Intent(activity, DeepLinkRouter::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * Picks a subset of users by id: with divider 3, user 12 gives 12 % 3 = 0 and preloads, while
     * user 13 does not.
     */
    fun shouldPreloadImage(): Boolean {
        val divider = FirebaseRemoteConfig.getInstance().getValue("preload_image_enable_id_divider").asLong()
        val userId = UserHelper.getUserId()
        // The zero check comes first, so a divider of 0 disables preloading instead of dividing by
        // zero.
        return divider != 0L && userId % divider == 0L
    }

    fun shouldShowInAppUpdate(): Boolean {
        // The delay is in days and converted to milliseconds; 0 means 14 days, which is 14 ×
        // 86,400,000 = 1,209,600,000 ms.
        val delay = FirebaseRemoteConfig.getInstance().getValue("in_app_update_delay").asLong()
            .let { if (it == 0L) 14L else it } * 24 * 60 * 60 * 1000
        val shouldShowUpdate = FirebaseRemoteConfig.getInstance().getValue("enable_in_app_updates").asBoolean()
        // Shown only when the flag is on and more time has passed since the stored show time than
        // the delay. With no stored time the default 0 makes the elapsed time very large, so the
        // delay check passes.
        return delay < System.currentTimeMillis() - PreferencesHelper.getLong("in_app_shown_time", 0L) && shouldShowUpdate
    }

    override fun updateSavedCart(identifier: SavedCartIdentifier?) {
        savedCartAerobarProvider.updateSavedCart(identifier)
    }

    /**
     * The restaurant id is read from res_id and defaults to 0 when absent; the whole bundle is
     * also passed along.
     */
    fun openMenuCartFromBundle(context: Context, bundle: Bundle) {
        val     resId = bundle.getInt("res_id", 0)
        context.startActivity(ResMenuCartActivity.createIntent(context, bundle, resId, ResMenuInitModel.Flow.MENU, null))
    }

    /**
     * Only the restaurant menu-cart activity has this footer; any other activity gets null.
     */
    override fun createFooterView(activity: FragmentActivity?): View? {
        (activity as? ResMenuCartActivity)?.apply {
            // The tab id is compared ignoring case, and a null tab id counts as not "menu", so the
            // footer is hidden.
            if (viewModel2?.selectedTabId.equals("menu", true)) {
                binding?.footerView?.visibility = View.VISIBLE
            } else {
                binding?.footerView?.visibility = View.GONE
            }
            // Returns the footer after setting its visibility, so callers get the view even when
            // it was just hidden.
            return binding?.footerView
        }
        return null
    }

    override fun dismissDialog() {
    }

    /**
     * Returns the shared map itself, so callers that change it change the cart.
     */
    override fun getCartItemsByRestaurant(): HashMap<String, ArrayList<OrderItem>> {
        return CartItemsHolder.resIdToCartItems
    }

    /**
     * A null bundle opens the gallery with no extras.
     */
    fun openGallery(context: Context, bundle: Bundle?) {
        val intent = Intent(context, ZGallery::class.java)
        if(bundle!=null) intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * The shared saved-cart map, returned without copying.
     */
    override fun getSavedCartItems(): HashMap<String, ArrayList<OrderItem>> {
        return InstantCartManagerImpl.savedCartItems
    }

    override fun openWebPage(activity: Activity, title: String, url: String) {
    }

    fun hideLoader() {
    }

    /** Makes this the ordering kit's handler. */
    override fun initialize() {
        // A later call on another instance replaces this one, since only one handler is held.
        OrderActionHandler.instance = this
    }

    /** Drops every cart the app holds in memory. */
    override fun clearCache() {
        CartItemsHolder.items.clear()
        // resetCart also clears resIdToCartItems, so both in-memory holders end up empty.
        resetCart()
    }

    override fun isLoggedIn(): Boolean = AppUtils.isLoggedIn()

    /**
     * True for an empty map and for a map whose restaurant lists are all empty.
     */
    override fun isCartEmpty(): Boolean = getCartItemsByRestaurant().values.all { it.isEmpty() }

    /**
     * A null or empty address id counts as no address.
     */
    override fun isAddressSelected(): Boolean = !getAddressId().isNullOrEmpty()

    /**
     * Shows the text in a plain dialog whose OK button only dismisses it.
     */
    override fun showInstructionsDialog(fragmentManager: FragmentActivity, instructionsData: String) {
        androidx.appcompat.app.AlertDialog.Builder(fragmentManager)
            .setMessage(instructionsData)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Same handling as handleActionItem, including the callback type check.
     */
    override fun resolveAction(activity: Activity, actionItemData: ActionItemData, callback: Any?) =
        handleActionItem(activity, actionItemData, callback)

    /**
     * The type is ignored; the menu opens with res id 0 and an empty bundle.
     */
    override fun getMenuPageIntent(type: String?, context: Context): Intent? =
        ResMenuCartActivity.createIntent(context, Bundle(), 0, ResMenuInitModel.Flow.MENU, null)

    /** The menu's bottom container is the footer of the restaurant page. */
    override fun getMenuContainerView(activity: Activity?): View? = createFooterView(activity as? FragmentActivity)

    override fun saveAddress(action: Int, locInfo: ZLatLng?, streetName: String?, streetLocality: String?, streetSubLocality: String?, restaurantId: String) =
        onLocationSelected(action, locInfo, streetName ?: "", streetLocality, streetSubLocality, null)

    /** A saved cart changed, so the saved-cart bars redraw their texts. */
    override fun onSavedCartUpdated(cartInfo: String?) = updateSubtitles()

    /**
     * Same launch as onFragmentCreated, but with a bundle that must not be null.
     */
    override fun openShowcase(activity: Activity, bundle: Bundle) {
        activity.startActivity(Intent(activity, ShowcaseActivity::class.java).putExtras(bundle))
        activity.overridePendingTransition(0, 0)
    }

    /** The action is a deeplink, opened inside the app. */
    override fun performAction(activity: Activity, action: String) = openDeepLink(activity, action)

    /** Whether the order tracking page polls for updates. */
    override fun isEnabledFor(activity: Activity?): Boolean = isPollOnCrystalEnabled()

    /** Cached carts hold texts in the old language. */
    override fun onLanguageChanged() = clearCache()
}
