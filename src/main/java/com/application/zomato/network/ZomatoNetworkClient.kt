package com.application.zomato.network

import com.zomato.commons.network.NetworkClient
import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * The app's plain-request client; it also tells the base url (ending in "/") that the app's
 * own urls, such as the login callbacks, are built on.
 */
open class ZomatoNetworkClient : NetworkClient() {

    fun getBaseUrl(): String = RetrofitHelper.baseUrl
}
