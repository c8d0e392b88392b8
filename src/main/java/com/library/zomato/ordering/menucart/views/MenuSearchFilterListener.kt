/*
 * Forwards filter changes and filter impressions to the menu tab view model, reached through the
 * fragment's menuCartContract. If the contract or the view model is null, the call is dropped.
 * Search bar clicks are ignored.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.CartItemListener
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject

class MenuSearchFilterListener(private val fragment: MenuSearchFragment
) : CartItemListener.CartItemActionListener {

    override fun onFilterChanged(filter: FilterObject.FilterItem) {
        fragment.menuCartContract?.getMenuTabViewModel()?.applyFilter(filter)
    }

    override fun onFilterImpression(data: List<FilterObject.FilterItem>?) {
        fragment.menuCartContract?.getMenuTabViewModel()?.onFilterImpression(data)
    }

    override fun onSearchBarClicked() {
        // no-op
    }
}
