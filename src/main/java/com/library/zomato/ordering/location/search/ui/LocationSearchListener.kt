package com.library.zomato.ordering.location.search.ui

import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.zomato.commons.ZLatLng

/**
 * What the confirm-location sheet tells the map of the location search screen: where the pin goes,
 * which location was picked, the message shown over the pin, whether the map can be dragged and
 * how the pin snaps to the device location.
 */
interface LocationSearchListener {

    /** Moves the map's centre to [latLng]; null leaves the map where it is. */
    fun onCenterChanged(latLng: ZLatLng?)

    /** The user picked [location]. */
    fun onLocationSelected(location: ZomatoLocation?)

    /** Shows [messageData] over the pin; null hides the message. */
    fun onMessage(messageData: MessageData?)

    /** Enables or disables dragging the map. */
    fun setLocationEnabled(enabled: Boolean)

    /** How the pin snaps to the device location while the address is added. */
    fun onSnappingConfig(config: ZomatoLocation.SnappingConfig?)

    companion object {
        /** Whether the location search flow shows the map; the confirm-location sheet starts with it. */
        @JvmStatic
        var isMapEnabled: Boolean = true
    }
}
