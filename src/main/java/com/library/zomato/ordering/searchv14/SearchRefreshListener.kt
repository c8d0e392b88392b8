/*
 * Refresh listener for the search fragment that reacts only to search refreshes; every other
 * refresh callback has an empty body. A search refresh may carry a post body, which is turned into
 * query parameters on the view model before the fragment reloads its results.
 */
package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.utils.ActionDispatcher
import com.library.zomato.ordering.data.CartRefreshPageData
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.data.RefreshProfileData
import com.library.zomato.ordering.data.dine.ZomatoPayRefreshCartActionData
import com.library.zomato.ordering.utils.RefreshGenericCartData
import com.library.zomato.ordering.utils.RefreshTrBookingPageActionData
import com.zomato.crystal.data.CrystalDataUtils
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData

class SearchRefreshListener(
    private val fragment: SearchV14Fragment
) : ActionDispatcher.RefreshEventListener {
    override fun onMenuRefresh(data: MenuRefreshPageData?) {}

    override fun onFullRefresh() {
    }

    override fun onPageRefresh() {}

    override fun onOrpPageRefresh(data: ORPRefreshPageData?) {}

    override fun onCartRefresh(data: CartRefreshPageData?) {}

    override fun onGenericCartRefresh(data: RefreshGenericCartData?) {}

    override fun onGenericRefresh(data: GenericRefreshData?) {}

    override fun onTrBookingPageRefresh(data: RefreshTrBookingPageActionData?) {}

    override fun onPayCartRefresh(data: ZomatoPayRefreshCartActionData?) {}

    override fun onProfileRefresh(data: RefreshProfileData?) {}

    override fun onSearchRefresh(data: SearchRefreshData?) {
        if (data != null) {
            val postBody = data.postBody
            // The post body is converted into a HashMap through CrystalDataUtils; if the
            // conversion yields null, setCustomQueryParams receives null.
            val map = CrystalDataUtils.getDataFromRequestObject(
                HashMap<String, String>().javaClass,
                postBody
            ) as HashMap<String, String>?
            fragment.searchViewModel.setCustomQueryParams(map)
        }
        // Runs for null data too, and in that case the results reload without setCustomQueryParams
        // being called.
        fragment.refreshResults()
    }
}
