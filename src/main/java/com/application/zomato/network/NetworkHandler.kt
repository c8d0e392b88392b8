package com.application.zomato.network

import com.zomato.commons.helpers.SharedPrefsHelper

/**
 * Keeps the network parameter the app sends with its calls (the id of the network the user is
 * on, as the server named it). It is stored, so it survives restarts; ordering code reaches it
 * through OrderingHelper.getNetworkHandler().
 */
class NetworkHandler {

    companion object {
        private const val KEY_NETWORK_PARAM = "network_param"

        @JvmStatic
        val instance: NetworkHandler by lazy { NetworkHandler() }
    }

    fun setNetworkParam(param: String?) {
        SharedPrefsHelper.putString(KEY_NETWORK_PARAM, param ?: "")
    }

    fun getNetworkParam(): String = SharedPrefsHelper.getString(KEY_NETWORK_PARAM, "")
}
