/*
 * Receives refresh callbacks from ActionDispatcher for the menu screen and acts on only three of
 * them. A menu refresh asks the view model to reload the menu with no data, and a cart refresh
 * re-runs the gold cart refresh. A search refresh posts two events on the shared EventBus. Every
 * other callback has an empty body, so those refreshes leave this screen unchanged.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.data.CartRefreshPageData
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.data.RefreshProfileData
import com.library.zomato.ordering.data.dine.ZomatoPayRefreshCartActionData
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.utils.ActionDispatcher
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.library.zomato.ordering.utils.OrderingUtils
import com.library.zomato.ordering.utils.RefreshGenericCartData
import com.library.zomato.ordering.utils.RefreshTrBookingPageActionData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData

class MenuRefreshListener(
    val viewModel: MenuFragmentViewModelImpl
) : ActionDispatcher.RefreshEventListener {

    override fun onOrpRefresh(refreshPageData: ORPRefreshPageData) {}

    override fun onGenericRefresh(refreshPageData: GenericRefreshData) {}

    override fun onGenericCartRefresh(refreshPageData: RefreshGenericCartData) {}

    override fun onRefreshRequested() {}

    override fun onMenuRefresh(refreshPageData: MenuRefreshPageData?) {
        // The incoming page data is dropped; null is always passed.
        viewModel.onMenuRefreshed(null)
    }

    override fun onRefreshDone() {}

    override fun onCartRefresh(refreshPageData: CartRefreshPageData?) {
        // The same arguments, false and 3, are passed on every cart refresh regardless of
        // refreshPageData.
        GoldCartHelper.refreshGoldCart(
            viewModel,
            false, 3
        )
    }

    override fun onSearchRefresh(refreshPageData: SearchRefreshData?) {
        // Two payload-less events are posted in sequence, typed by the OrderingUtils and
        // LifecycleScopeUtils objects. The search data itself is never read.
        val firstEvent = CommonsEvent(OrderingUtils, null)
        EventBus.instance.post(firstEvent)
        val secondEvent = CommonsEvent(LifecycleScopeUtils, null)
        EventBus.instance.post(secondEvent)
    }

    override fun onZomatoPayCartRefresh(data: ZomatoPayRefreshCartActionData?) {}

    override fun onProfileRefresh(refreshPageData: RefreshProfileData?) {}

    override fun onTrBookingRefresh(refreshData: RefreshTrBookingPageActionData?) {}
}
