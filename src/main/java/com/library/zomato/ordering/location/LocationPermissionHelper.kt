package com.library.zomato.ordering.location

/** The state of the app's location permission, as analytics rows label it. */
object LocationPermissionHelper {

    /** "precise", "approximate" (coarse location only) or "denied". */
    @JvmStatic
    fun getPermissionState(): String = when {
        LocationFacade.hasFineLocationPermission -> "precise"
        LocationFacade.hasLocationPermission -> "approximate"
        else -> "denied"
    }
}
