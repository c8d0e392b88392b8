package com.zomato.commons.network

import okhttp3.OkHttpClient

/** Gives the OkHttp client that a failed call of a network tag is retried with; see [NetworkClients]. */
object RetryCallFactory {

    @JvmStatic
    fun getClient(tag: String): OkHttpClient = NetworkClients.clientFor(tag)
}
