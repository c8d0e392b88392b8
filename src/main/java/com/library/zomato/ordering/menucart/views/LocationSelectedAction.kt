/*
 * Forwards the chosen location's search config to the fragment's cart callback. When no callback
 * is set, the selection is dropped.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig

class LocationSelectedAction(private val fragment: BaseCartFragment) : (LocationSearchActivityStarterConfig) -> Unit {

    override fun invoke(locationData: LocationSearchActivityStarterConfig) {
        fragment.cartCallback?.onLocationSelected(locationData)
    }

}
