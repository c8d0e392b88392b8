package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer
import com.zomato.commons.ZLatLng

/**
 * Follows the device location. [kind] 1: the map of [fragment] moves there while it shows no
 * location of its own yet.
 */
class LocationUpdateObserver(val fragment: LocationMapFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val latLng = value as ZLatLng? ?: return
                if (fragment.selectedLocation == null) fragment.updateLocation(latLng)
            }
        }
    }
}
