package com.library.zomato.ordering.init

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.listeners.ListenerHandler
import com.library.zomato.ordering.listeners.OrderingEventListener
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.zomato.commons.ZLatLng
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.OpenGenericListingPageAction
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/**
 * Implementations also act as ListenerHandler and OrderingEventListener, so one object carries the
 * cart, address, dialog and navigation calls.
 */
interface OrderActionHandler : ListenerHandler, OrderingEventListener {

    /**
     * Carts are keyed by String and may be null, so callers must handle a missing map as well as
     * empty lists.
     */
    fun getSavedCartItems(): HashMap<String, ArrayList<OrderItem>>?

    fun isCartOpen(): Boolean

    /** The gold plan page (small design, started for a result) that the gold plan sheet holds. */
    fun createGoldPlanPage(data: com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData?): androidx.fragment.app.Fragment

    /**
     * Suspends, so it must be called from a coroutine; the result is nullable, unlike isCartEmpty.
     */
    suspend fun fetchCartCount(): Int?

    fun getCartItemsByRestaurant(): HashMap<String, ArrayList<OrderItem>>?

    fun showCartError()

    fun resetCart()

    fun refreshCart()

    fun initialize()

    fun clearCache()

    fun isCartEmpty(): Boolean

    fun hasPendingOrder(): Boolean

    fun removeItemFromCart(orderItem: OrderItem)

    fun isLoggedIn(): Boolean

    fun openMenuCart(menuCartActivity: MenuCartActivity, additionalParams: HashMap<Any, Any>)

    fun openWebPage(context: Activity, bundleURL: String, buyGoldSource: String)

    fun getCartItemCount(): Int?

    fun openListingPage(context: Activity?, bundleURL: OpenGenericListingPageAction?)

    /**
     * [actionEvent] is the caller's listener for the action's API call, of whichever callback type
     * the screen hears with (an ActionCallback, ActionProgressListener or ApiCallActionListener), or
     * null.
     */
    fun handleActionItem(context: Context, actionItem: ActionItemData?, actionEvent: Any?)

    /** Same as [handleActionItem]; the name some screens use. */
    fun handleAction(context: Context, actionItem: ActionItemData?, actionEvent: Any?) =
        handleActionItem(context, actionItem, actionEvent)

    fun handleActionItemData(context: Context, actionItem: ActionItemData?, actionEvent: Any?) =
        handleActionItem(context, actionItem, actionEvent)

    fun handleClickAction(context: Context, actionItem: ActionItemData?, actionEvent: Any?) =
        handleActionItem(context, actionItem, actionEvent)

    /** The application context the handler works with. */
    fun getContext(): Context

    /**
     * Always returns an Intent, while createPhotoGalleryIntent may return null and must be checked
     * before starting.
     */
    fun createWebIntent(context: Context, bundleURL: String): Intent

    fun createPhotoGalleryIntent(
        context: Context,
        reviewPhotos: List<ZPhotoDetails?>,
        itemViewed: Int,
        isFromReviewsActivity: Boolean,
        isMenuPhoto: Boolean
    ): Intent?

    fun createFooterView(fragmentManager: FragmentActivity?): View?

    fun showInstructionsDialog(fragmentManager: FragmentActivity, instructionsData: String)

    fun dismissDialog()

    fun isAddressSelected(): Boolean

    fun getAddressId(): String?

    fun saveAddress(
        action: Int, locInfo: ZLatLng?,
        streetName: String?, streetLocality: String?, streetSubLocality: String?, restaurantId: String
    )

    fun onFragmentCreated(fragmentManager: FragmentActivity, savedInstanceState: Bundle?)

    /**
     * Resolves an action the ordering screens do not handle themselves. [callback] is the
     * caller's listener for the action's API call (an ApiCallActionListener or an
     * ActionItemCallback), or null, as for [handleActionItem].
     */
    fun resolveAction(activity: Activity, actionItemData: ActionItemData, callback: Any?)

    /** An action handed over by a screen; handled like any other action item. */
    fun onActionReceived(activity: Activity, actionItemData: ActionItemData, callback: Any?) =
        handleActionItem(activity, actionItemData, callback)

    /** The intent that opens the location search for [launchData]; null when it cannot be built. */
    fun createSearchIntent(context: Context, launchData: LocationSearchActivityStarterConfig?): Intent?

    /** The intent that opens the menu page of the given menu type. */
    fun getMenuPageIntent(type: String?, context: Context): Intent?

    /** The host's container that holds the menu's bottom button, or null when there is none. */
    fun getMenuContainerView(activity: Activity?): View?

    /** The location the user picked in the location search, passed back to the app. */
    fun onLocationSelected(
        addressId: Int,
        latLng: ZLatLng?,
        entityTitle: String,
        displayTitle: String?,
        displaySubtitle: String?,
        entityName: String?
    )

    /** A saved cart changed; [cartInfo] is its stored cart information. */
    fun onSavedCartUpdated(cartInfo: String?)

    fun openLoginPage(activity: Activity, source: String)

    /** Opens the showcase screen with the snippet response and entity id in [bundle]. */
    fun openShowcase(activity: Activity, bundle: Bundle)

    fun shouldShowAppRating(context: Context?): Boolean

    /** The KYC verification flow is a web page of the given type with the post-back params. */
    fun openKycVerification(activity: Activity, kycType: String, postBackParams: String) =
        openWebPage(activity, kycType, postBackParams)

    fun performAction(activity: Activity, action: String)

    /** Whether the feature behind the caller's screen is enabled for [activity]. */
    fun isEnabledFor(activity: Activity?): Boolean

    /** Same as [createPhotoGalleryIntent] for a list whose element type the caller does not know. */
    @Suppress("UNCHECKED_CAST")
    fun getGalleryIntent(
        context: Context,
        photos: List<*>,
        itemViewed: Int,
        isFromReviewsActivity: Boolean,
        isMenuPhoto: Boolean
    ): Intent? = createPhotoGalleryIntent(
        context, photos as List<ZPhotoDetails?>, itemViewed, isFromReviewsActivity, isMenuPhoto
    )

    fun onLanguageChanged()

    companion object {
        /** The app's handler, set when the app starts the ordering kit. */
        var instance: OrderActionHandler? = null
    }
}
