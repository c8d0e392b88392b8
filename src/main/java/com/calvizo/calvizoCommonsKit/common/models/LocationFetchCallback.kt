package com.calvizo.calvizoCommonsKit.common.models

import android.location.Location

/**
 * A screen waiting for the device location: its loader is hidden once a result is in, then it
 * gets the [Location] or shows its error.
 */
interface LocationFetchCallback {
    fun hideLoader()

    fun showError()

    fun onLocationReceived(location: Location)
}
