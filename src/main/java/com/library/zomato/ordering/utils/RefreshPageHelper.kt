package com.library.zomato.ordering.utils

import com.library.zomato.ordering.data.CartRefreshPageData
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.data.RefreshProfileData
import com.library.zomato.ordering.data.dine.ZomatoPayRefreshCartActionData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData

/** Page refreshes as a screen hears them: one callback per kind of page data. */
object RefreshPageHelper {

    interface RefreshListener {
        fun refreshGeneric(data: GenericRefreshData?)

        fun onCartRefresh(data: CartRefreshPageData?)

        fun onMenuRefresh(data: MenuRefreshPageData?)

        fun onGenericCartRefresh(data: RefreshGenericCartData?)

        fun onOrpRefresh(data: ORPRefreshPageData?)

        fun onProfileRefresh(data: RefreshProfileData?)

        /** A refresh that carries no page data. */
        fun onEmptyRefresh()

        /** A refresh of a page kind none of the other callbacks covers. */
        fun onExtraRefresh()

        fun onSearchRefresh(data: SearchRefreshData?)

        fun onTrBookingRefresh(data: RefreshTrBookingPageActionData?)

        fun onZomatoPayRefresh(data: ZomatoPayRefreshCartActionData?)
    }
}
