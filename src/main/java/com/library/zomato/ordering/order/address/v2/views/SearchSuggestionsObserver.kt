package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer

/** [kind] 2: the suggested places of the search are shown as markers on the map of [fragment]. */
class SearchSuggestionsObserver(val fragment: LocationMapFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.showSuggestions(value as List<LocationMapFragment.PromptItem>?)
            }
        }
    }
}
