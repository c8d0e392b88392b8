package com.daldelia.quickdelivery.base

import androidx.lifecycle.MutableLiveData

/**
 * Signals from the kit's background work to the screens: the cart went stale and must be fetched
 * again ([reloadCartLd], true), and the state of the background services changed
 * ([stateLiveData]; screens refetch on any change, whatever the value).
 */
object BackgroundServiceManager {

    @JvmStatic
    val reloadCartLd: MutableLiveData<Boolean> = MutableLiveData()

    @JvmStatic
    val stateLiveData: MutableLiveData<Any?> = MutableLiveData()
}
