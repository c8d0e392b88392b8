/*
 * Opens location search when the snippet is tapped, through the debounced click path, with
 * isGoldTagClicked always false.
 */
package com.library.zomato.ordering.location.fragment

import android.view.View
import com.zomato.ui.atomiclib.utils.DebounceClickListener

class LocationSearchClickListener(val fragment: LocationFragment) : DebounceClickListener() {
    override fun onDebouncedClick(view: View?) {
        fragment.startLocationSearch(false)
    }
}
