/*
 * Waits for a single location result for a cart screen. On success or failure it first unregisters
 * itself from the shared LocationFacade, so later updates are ignored, and then hides the loader.
 */
package com.application.zomato.tabbed.home

import android.location.Location
import com.calvizo.calvizoCommonsKit.common.models.LocationFetchCallback
import com.daldelia.quickdelivery.ui.screens.cart.views.CartLocationCallback
import com.library.zomato.ordering.location.LocationChangeObserver
import com.library.zomato.ordering.location.LocationFacade

class LocationUpdateListener(cartLocationCallback: CartLocationCallback) :
    LocationChangeObserver {

    val callback: LocationFetchCallback = cartLocationCallback

    /**
     * The callback's showError takes no arguments, so the error type is not passed on.
     */
    override fun onLocationFetchFailed(errorType: String?) {
        LocationFacade.getInstance().removeObserver(this)
        callback.hideLoader()
        callback.showError()
    }

    override fun onLocationReceived(location: Location) {
        LocationFacade.getInstance().removeObserver(this)
        callback.hideLoader()
        callback.onLocationReceived(location)
    }
}
