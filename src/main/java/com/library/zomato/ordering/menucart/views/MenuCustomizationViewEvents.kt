package com.library.zomato.ordering.menucart.views

import android.net.Uri
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment

/**
 * What the screen hosting a cart (the menu activity, or a full-page cart host) does for the cart
 * fragments: they reach it through their `communicator` / `cartCallback` when they are attached
 * to it, and hand it the steps that leave the cart's own view (location pickers, the gold plan
 * page, links) and its life-cycle changes.
 */
interface MenuCustomizationViewEvents {

    /* Cart life cycle */

    /** The cart's content changed (items, bill), so the host refreshes what mirrors it. */
    fun onCartUpdated()

    /** The bottom-sheet cart was swiped or closed away. */
    fun onCartDismissed()

    /** The cart fragment's view is being destroyed. */
    fun onCartDestroyed()

    /** The full-page cart was detached from the host. */
    fun onCartDetached()

    /** Shows or hides the host's loading state behind the cart, in the cart's [bgColor]. */
    fun setLoadingState(isLoading: Boolean, bgColor: Int)

    /** The host shows its empty-cart state. */
    fun showEmptyState()

    /* Events from the host to the cart */

    /** Events the host sends to the bottom-sheet cart (e.g. to reload it); null when it has none. */
    fun getCartEventsLiveData(): LiveData<*>?

    /** Events the host sends to the full-page cart, which refreshes on each; null when it has none. */
    fun getCartEventLiveData(): LiveData<*>?

    /* Steps that leave the cart */

    /** A delivery location was picked from the cart's location search. */
    fun onLocationSelected(locationData: LocationSearchActivityStarterConfig)

    /** A new user without a saved address starts adding one from the cart. */
    fun onNewUserLocationInit(newUserLocationInitConfig: NewUserLocationInitConfig)

    /** Opens the gold plan page with [initModel]. */
    fun openGoldPlanPage(initModel: GoldPlanBottomSheetFragment.InitModel)

    /** Handles a link (deeplink or share uri) coming from the cart. */
    fun handleUri(uri: Uri)

    /** The cart cleared its items: the host drops what it had picked on the menu for them. */
    fun clearSelection()

    /** Some cart items are out of stock: the host shows the recommendations for them. */
    fun showOosRecommendation(data: CartOosRecommendationData)

    /** The host opens the order schedule picker; [listener] hears the picked slot. */
    fun openOrderScheduleSelector(
        model: OrderScheduleSelectorFragment.InitModel,
        listener: OrderScheduleSelectorFragment.ScheduleSelectionListener?
    )

    /** The cart's next step (pick an address, a payment method...) that the host carries out. */
    fun handleNextAction(data: CartNextActionData)
}
