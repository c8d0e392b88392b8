/*
 * Receives refresh callbacks from ActionDispatcher for the cart fragment, and only two of them do
 * anything. A search refresh posts two events on the EventBus. A generic cart refresh may first
 * clear the cart button and put it into a loading state, then asks the fragment's view model to
 * refresh. That request passes on the source tag, request code and extra info given at
 * construction. The remaining callbacks have empty bodies.
 */
package com.application.zomato.genericcart

import com.library.zomato.ordering.data.CartRefreshPageData
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.data.RefreshProfileData
import com.library.zomato.ordering.data.dine.ZomatoPayRefreshCartActionData
import com.library.zomato.ordering.utils.ActionDispatcher
import com.library.zomato.ordering.utils.CartQuantityChangedEvent
import com.library.zomato.ordering.utils.RefreshGenericCartData
import com.library.zomato.ordering.utils.RefreshOfflineStoresOrdersEvent
import com.library.zomato.ordering.utils.RefreshTrBookingPageActionData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData

/**
 * Forwards generic cart refresh requests to the fragment's view model.
 */
class GenericCartRefreshListener(
    private val fragment: GenericCartFragment,
    private val sourceTag: String,
    private val requestCode: Int,
    private val extraInfo: String
) : ActionDispatcher.RefreshEventListener {

    /**
     * The search data itself is not read; each call posts the same two events, each with a null
     * payload.
     */
    override fun onSearchRefresh(it: SearchRefreshData) {
        EventBus.post(CommonsEvent(CartQuantityChangedEvent, null))
        EventBus.post(CommonsEvent(RefreshOfflineStoresOrdersEvent, null))
    }

    override fun onGenericRefresh(it: GenericRefreshData) {
    }

    override fun onMenuPageRefresh(it: MenuRefreshPageData) {
    }

    override fun onCartPageRefresh(it: CartRefreshPageData) {
    }

    /**
     * A null request does nothing.
     */
    override fun onGenericCartRefresh(it: RefreshGenericCartData?) {
        if (it != null) {
            // Only an explicit false enters here; null skips it. When the full loader is off, the
            // cart button is blanked and set loading instead, so it still shows progress.
            if (it.shouldShowLoader == false) {
                val bc = fragment.binding
                if (bc != null) {
                    val cartButton = bc.cartButton
                    if (cartButton != null) {
                        cartButton.setData(null, true)
                    }
                }
                val bc2 = fragment.binding
                if (bc2 != null) {
                    val cartButton = bc2.cartButton
                    if (cartButton != null) {
                        cartButton.setLoading(true)
                    }
                }
            }
            // A null shouldShowLoader defaults to true. For example null gives no button change
            // and a loader flag of true, while false gives a cleared, loading button and a flag of
            // false.
            fragment.getViewModel().refreshGenericCart(it, sourceTag, requestCode, it.shouldShowLoader ?: true, extraInfo)
        }
    }

    /**
     * Empty body: a page refresh event has no effect on this screen.
     */
    override fun onPageRefresh() {
    }

    override fun onZomatoPayCartRefresh(it: ZomatoPayRefreshCartActionData) {
    }

    override fun onProfileRefresh(it: RefreshProfileData) {
    }

    override fun onTrBookingPageRefresh(it: RefreshTrBookingPageActionData) {
    }

    override fun onOrpPageRefresh(it: ORPRefreshPageData) {
    }

    override fun onRefresh() {
    }
}
