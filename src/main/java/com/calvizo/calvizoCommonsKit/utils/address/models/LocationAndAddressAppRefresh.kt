/*
 * Holds the new delivery location and address, either of which may be null, together with a fixed
 * refresh state. It is meant to go to AppRefreshHelper.triggerRefresh as a refresh payload.
 */
package com.calvizo.calvizoCommonsKit.utils.address.models

import com.calvizo.calvizoCommonsKit.models.LocationDetails
import com.calvizo.calvizoCommonsKit.models.UserAddress
import com.calvizo.calvizoCommonsKit.utils.apprefresh.AppRefresh
import com.calvizo.calvizoCommonsKit.utils.apprefresh.constants.AppRefreshState

/**
 * Refresh payload of a delivery location change: the new location and address.
 */
class LocationAndAddressAppRefresh(
    private val location: LocationDetails?,
    private val address: UserAddress?,
    private val state: AppRefreshState
) : AppRefresh {

    fun getLocation(): LocationDetails? = location

    fun getAddress(): UserAddress? = address

    /**
     * Only TRIGGERED makes triggerRefresh also emit the trigger on refreshFlow. LOADING reaches
     * appRefreshFlow alone.
     */
    override fun getState(): AppRefreshState = state
}
