package com.library.zomato.ordering.order.address.v2.views

import com.library.zomato.ordering.order.address.v2.models.LocationSearchViewData

/** Taps on the location search bar at the top of the save-address screen. */
interface LocationSearchViewInteraction {
    fun onSearchBarClicked()

    fun onSearchSnippetTapped(data: LocationSearchViewData)
}
