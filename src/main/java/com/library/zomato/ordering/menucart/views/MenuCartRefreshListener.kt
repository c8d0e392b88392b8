/*
 * Receives page refresh events from ActionDispatcher for MenuCartActivity and acts on only one
 * kind of them. A menu refresh is handed to the activity's view model. Every other refresh kind,
 * and both the refresh-requested and refresh-completed notifications, is received and dropped.
 */
package com.library.zomato.ordering.menucart.views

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

class MenuCartRefreshListener(val activity: MenuCartActivity) : ActionDispatcher.RefreshEventListener {
    override fun onRefreshCompleted() {
    }

    override fun onRefreshRequested() {
    }

    override fun onCartRefresh(data: CartRefreshPageData?) {
    }

    override fun onGenericRefresh(data: GenericRefreshData?) {
    }

    override fun onGenericCartRefresh(data: RefreshGenericCartData?) {
    }

    /**
     * The refresh data is passed on even when it is null. Nothing happens while the activity has
     * no view model.
     */
    override fun onMenuRefresh(data: MenuRefreshPageData?) {
        activity.viewModel?.onPageRefreshed(data)
    }

    override fun onSearchRefresh(data: SearchRefreshData?) {
    }

    override fun onTrBookingRefresh(data: RefreshTrBookingPageActionData?) {
    }

    override fun onZomatoPayRefresh(data: ZomatoPayRefreshCartActionData?) {
    }

    override fun onProfileRefresh(data: RefreshProfileData?) {
    }

    override fun onOrpRefresh(data: ORPRefreshPageData?) {
    }

}
