package com.zomato.chatsdk.activities.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.text.TextData

/** The alerts and connectivity banner of the chat window, built by the shared [AlertFactory]. */
object ChatAlertFactory {

    /** Shows [alertData] over [context]; a tapped button goes to [listener]. */
    @JvmStatic
    fun showAlert(
        alertData: AlertData?,
        context: Context?,
        listener: AlertFactory.AlertButtonClickListener?,
        dismissListener: DialogInterface.OnDismissListener?
    ): Dialog? = AlertFactory.showAlert(alertData, context, listener, dismissListener)

    /**
     * The banner (key 100) shown while the chat is not connected: [noInternetText] without a
     * network, else [noConnectionText].
     */
    @JvmStatic
    fun createConnectivityBannerData(
        isNetworkAvailable: Boolean,
        isConnected: Boolean,
        noInternetText: TextData?,
        noConnectionText: TextData?
    ): ErrorStateBannerData =
        AlertFactory.createConnectivityBanner(isNetworkAvailable, isConnected, noInternetText, noConnectionText)
}
