package com.library.zomato.ordering.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.location.model.ZomatoLocation

/**
 * Screens' access to the outcome of location fetches. [locationManager] is told about every result
 * by the [LocationFacade] (once the facade is set up) and hands it on through its live data, so a
 * screen can react, e.g. notice that it still shows data loaded for an older location.
 */
class LocationController private constructor() {

    val locationManager: ResultManager = ResultManager()

    init {
        try {
            LocationFacade.getInstance().addListener(locationManager)
        } catch (e: UninitializedPropertyAccessException) {
            // The facade is not set up yet; results are only passed on once it is.
        }
    }

    /** Keeps the last location result: the new location, or null when the fetch failed. */
    class ResultManager : LocationUpdateListener {
        private val locationResult = MutableLiveData<ZomatoLocation?>()

        val locationResultLiveData: LiveData<ZomatoLocation?> = locationResult

        override fun onLocationReceived(location: ZomatoLocation?) {
            locationResult.postValue(location)
        }

        override fun onLocationFailed() {
            locationResult.postValue(null)
        }
    }

    companion object {
        private val sharedInstance: LocationController by lazy { LocationController() }

        @JvmStatic
        fun getInstance(): LocationController = sharedInstance
    }
}
