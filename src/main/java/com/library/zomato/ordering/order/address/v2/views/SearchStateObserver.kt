package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer

/** [kind] 1: while the search is open, the map of [fragment] hides its button and pin title. */
class SearchStateObserver(val fragment: LocationMapFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> fragment.setSearchActive(value as Boolean? == true)
        }
    }
}
