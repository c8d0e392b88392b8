/*
 * Reduces every header-data network failure to a single abstract onError. The exception is
 * dropped, and subclasses cannot override onFailure because it is final.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.data.HeaderDataWrapper
import com.zomato.commons.network.NetworkResponseListener

abstract class HomeNetworkCallback : NetworkResponseListener<HeaderDataWrapper> {
    abstract fun onError()

    final override fun onFailure(e: Throwable) {
        onError()
    }

}
