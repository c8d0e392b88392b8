package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer
import com.zomato.commons.ZLatLng

/**
 * Moves the map of [fragment] to the points the search asks for. [kind] 2 animates the camera
 * there; 3 moves it at once.
 */
class MapCameraObserver(val fragment: LocationMapFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val latLng = value as ZLatLng? ?: return
        when (kind) {
            2 -> fragment.updateLocation(latLng)
            3 -> fragment.moveCamera(latLng)
        }
    }
}
