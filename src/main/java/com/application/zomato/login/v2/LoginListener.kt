/*
 * Bridges a UuidCallback to the login view model. onStart puts viewState into Loading with a
 * please-wait message, and both outcome callbacks return it to Idle before acting. A received uuid
 * is stored in CartUtils, tracked and turned into a SkipLogin event, while an error becomes a
 * ShowToast event.
 */
package com.application.zomato.login.v2

import com.application.zomato.R
import com.application.zomato.login.UuidCallback
import com.library.zomato.ordering.utils.CartUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.utils.NetworkUtils

class LoginListener(val host: LoginActivityViewModel) : UuidCallback {

    override fun onUuidReceived(uuid: String) {
        // Reset first so the Loading state set in onStart ends before the skip event goes out.
        host.viewState.value = LoadingState.Idle

        CartUtils.storeUuid(uuid)
        host.sendTrackingEvent("tapped_skiplogin")
        host.eventChannel.value = LoginActivityEvent.SkipLogin
    }

    override fun onError(error: String?, message: String?) {
        host.viewState.value = LoadingState.Idle

        // The generic error text is used only when NetworkUtils.isNetworkAvailable returns true.
        val msg = if (NetworkUtils.isNetworkAvailable(host.zomatoApp.applicationContext))
            ResourceHelper.getString(R.string.something_went_wrong_generic)
        else
            ResourceHelper.getString(R.string.app_no_internet_message)

        host.eventChannel.value = LoginActivityEvent.ShowToast(msg)
    }

    override fun onStart() {
        val message = ResourceHelper.getString(R.string.please_wait_generic)
        host.viewState.value = LoadingState.Loading(message)
    }
}
