package com.library.zomato.ordering.location

/** The ordering module's location entry point for pages outside the location package. */
object LocationModule {

    /** The app's location manager (the selected location and its listeners). */
    @JvmStatic
    fun getLocationManager(): LocationManager = LocationManager.instance
}
