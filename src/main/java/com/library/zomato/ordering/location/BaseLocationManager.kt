package com.library.zomato.ordering.location

import android.location.Location
import com.library.zomato.ordering.location.model.ZomatoLocation
import java.lang.ref.WeakReference

/**
 * Keeps the app's chosen location, the last device location and who is told about changes:
 * observers held weakly and listeners held strongly. [onLocationUpdated] stores the new location
 * and tells every listener.
 */
abstract class BaseLocationManager : LocationObservable, LocationChangeNotifier {

    private val observerReferences: MutableList<WeakReference<LocationChangeObserver>> = ArrayList()

    private val listeners: MutableList<LocationUpdateListener> = ArrayList()

    private var location: ZomatoLocation? = null

    /** The last location reported by the device, null until one arrives. */
    var deviceLocation: Location? = null

    /** Accuracy in metres of [deviceLocation], 0 when there is none. */
    val accuracy: Double
        get() = deviceLocation?.accuracy?.toDouble() ?: 0.0

    /** Latitude of [deviceLocation], 0 when there is none. */
    val latitude: Double
        get() = deviceLocation?.latitude ?: 0.0

    /** Longitude of [deviceLocation], 0 when there is none. */
    val longitude: Double
        get() = deviceLocation?.longitude ?: 0.0

    fun getObserverReferences(): MutableList<WeakReference<LocationChangeObserver>> = observerReferences

    fun getLocation(): ZomatoLocation? = location

    override fun addListener(locationUpdateListener: LocationUpdateListener) {
        if (!listeners.contains(locationUpdateListener)) {
            listeners.add(locationUpdateListener)
        }
    }

    override fun removeListener(locationUpdateListener: LocationUpdateListener) {
        listeners.remove(locationUpdateListener)
    }

    /** Stores [location] (when not null) and gives it to a copy of the listeners, so they may unregister. */
    override fun onLocationUpdated(location: ZomatoLocation?, callServiceability: Boolean) {
        if (location != null) {
            this.location = location
        }
        ArrayList(listeners).forEach { listener ->
            if (location != null) listener.onLocationReceived(location) else listener.onLocationFailed()
        }
    }
}
