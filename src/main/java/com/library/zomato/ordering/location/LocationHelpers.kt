package com.library.zomato.ordering.location

import android.net.wifi.WifiInfo

/** The device location checks under the call forms some screens use; they are [LocationFacade]'s. */
object LocationHelpers {

    @JvmStatic
    fun getWifiInfo(): WifiInfo = LocationFacade.wifiInfo

    @JvmStatic
    fun hasLocationPermission(): Boolean = LocationFacade.hasLocationPermission()

    @JvmStatic
    fun isGpsProviderEnabled(): Boolean = LocationFacade.isGpsProviderEnabled()
}
