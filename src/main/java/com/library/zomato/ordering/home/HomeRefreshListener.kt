/*
 * Adapts the fragment to ActionDispatcher refresh events. Only a search refresh has an effect: it
 * calls loadInitialData on the fragment. Every other callback has an empty body, so those
 * refreshes leave the home list unchanged.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.data.CartRefreshPageData
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.data.RefreshProfileData
import com.library.zomato.ordering.data.dine.ZomatoPayRefreshCartActionData
import com.library.zomato.ordering.utils.ActionDispatcher
import com.library.zomato.ordering.utils.RefreshGenericCartData
import com.library.zomato.ordering.utils.RefreshTrBookingPageActionData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData

class HomeRefreshListener(private val fragment: HomeListFragment) : ActionDispatcher.RefreshEventListener {
    override fun onSearchRefresh(searchRefreshPageData: SearchRefreshData) {
        // The SearchRefreshData payload is not read, so every search refresh triggers the same
        // full reload.
        fragment.loadInitialData()
    }

    /**
     * This and the remaining callbacks through onFallbackRefresh deliberately do nothing;
     * implementing one here is the place to make the home list react to that refresh.
     */
    override fun onGenericRefresh(genericRefreshData: GenericRefreshData) {
    }

    override fun onMenuRefresh(data: MenuRefreshPageData) {
    }

    override fun onCartRefresh(data: CartRefreshPageData) {
    }

    override fun onGenericCartRefresh(data: RefreshGenericCartData) {
    }

    override fun onDefaultRefresh() {
    }

    override fun onZomatoPayCartRefresh(data: ZomatoPayRefreshCartActionData) {
    }

    override fun onProfileRefresh(data: RefreshProfileData?) {
    }

    override fun onTrBookingRefresh(data: RefreshTrBookingPageActionData) {
    }

    override fun onOrpRefresh(data: ORPRefreshPageData?) {
    }

    override fun onFallbackRefresh() {
    }
}
