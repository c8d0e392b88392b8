package com.daldelia.quickdelivery

import androidx.lifecycle.MutableLiveData
import android.app.Activity
import android.content.Context
import android.os.Looper
import com.calvizo.calvizoCommonsKit.common.models.LocationFetchCallback
import com.calvizo.calvizoCommonsKit.common.models.LocationUpdateType
import com.calvizo.calvizoCommonsKit.utils.address.constants.AddressSelectionType
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * What the library asks of the host from its own screens (address selection, login) and what
 * the host tells the library (logout).
 */
object QuickDeliveryLibCommunicatorImpl {

    /**
     * What the host tells the library's open screens; each event makes the listings redraw their
     * rows (for example the cart quantities after a logout emptied the cart).
     */
    @JvmStatic
    val events: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Opens the host's address selection; without a type the host's default flow opens.
     */
    @JvmStatic
    @JvmOverloads
    fun openAddressSelection(activityContext: Context, addrType: AddressSelectionType? = null) {
        val callbacks = QuickDeliveryLib.getCallbacks()
        if (addrType != null) {
            callbacks.openAddressSelection(activityContext, addrType)
        } else {
            callbacks.openDefaultAddressSelection(activityContext)
        }
    }

    @JvmStatic
    fun openLogin() {
        QuickDeliveryLib.getCallbacks().openLogin()
    }

    /**
     * The user logged out of the host: the cart belonged to that user, so it is emptied.
     */
    @JvmStatic
    fun onLogout() {
        QuickDeliveryLib.getCartManager().clearCart()
        events.postValue(Unit)
    }

    /**
     * Asks the device for its location through the fused location provider. [ONE_SHOT][LocationUpdateType.ONE_SHOT]
     * takes one high-accuracy fix and stops listening. The callback's loader is hidden when the
     * answer is in; then it gets the location, or its error when there is none or the location
     * permission is missing.
     */
    @JvmStatic
    fun requestLocationUpdate(activity: Activity, callback: LocationFetchCallback, updateType: LocationUpdateType) {
        val client = LocationServices.getFusedLocationProviderClient(activity)
        val request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        if (updateType == LocationUpdateType.ONE_SHOT) request.setNumUpdates(1)
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                if (activity.isFinishing || activity.isDestroyed) {
                    client.removeLocationUpdates(this)
                    return
                }
                if (updateType == LocationUpdateType.ONE_SHOT) client.removeLocationUpdates(this)
                callback.hideLoader()
                val location = result.lastLocation
                if (location != null) callback.onLocationReceived(location) else callback.showError()
            }
        }
        try {
            client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            callback.hideLoader()
            callback.showError()
        }
    }
}
