package com.library.zomato.ordering.init

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity as n
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.listeners.ListenerHandler
import com.library.zomato.ordering.listeners.OrderingEventListener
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

    fun openListingPage(context: Activity, bundleURL: OpenGenericListingPageAction)

    fun handleActionItem(context: Context, actionItem: ActionItemData?, actionEvent: ActionCallback)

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

    fun createFooterView(fragmentManager: n): View?

    fun showInstructionsDialog(fragmentManager: n, instructionsData: String)

    fun dismissDialog()

    fun isAddressSelected(): Boolean

    fun getAddressId(): String?

    fun saveAddress(
        action: Int, locInfo: ZLatLng?,
        streetName: String?, streetLocality: String?, streetSubLocality: String?, restaurantId: String
    )

    fun onFragmentCreated(fragmentManager: n, savedInstanceState: Bundle?)

    companion object {
        /** The app's handler, set when the app starts the ordering kit. */
        var instance: OrderActionHandler? = null
    }
}
