package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.location.model.ZomatoLocation

/** [kind] 1: a location picked from the search results is shown on the map of [fragment]. */
class SearchResultObserver(val fragment: LocationMapFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> fragment.onLocationSelected(value as ZomatoLocation?)
        }
    }
}
