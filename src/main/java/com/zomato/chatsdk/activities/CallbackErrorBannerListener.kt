/*
 * Handles the action button of the callback error banner by retrying the callback. Action type 100
 * retries only when the device reports a connected active network, and then hides the connectivity
 * banner. Action type 200 retries without any check. A null or any other type does nothing.
 */
package com.zomato.chatsdk.activities

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.views.ErrorStateBannerView
import payments.zomato.upibind.sushi.data.ChatEventTracker

class CallbackErrorBannerListener(val callbackActivity: CallbackActivity) : ErrorStateBannerView.Listener {
    override fun onErrorStateAction(actionType: Int?) {
        if (actionType == 100) {
            var connected = true
            try {
                val cm = ChatSdk.context()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
                connected = activeNetwork?.isConnected == true
            } catch (e: Exception) {
                ChatEventTracker.logException(e, true)
                connected = false
            }

            if (connected) {
                callbackActivity.viewModel?.retryCallback()
                CallbackActivity.updateConnectivityBanner(callbackActivity, false)
            }
        } else if (actionType == 200) {
            callbackActivity.viewModel?.retryCallback()
        }
    }
}
