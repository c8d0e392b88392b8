package com.zomato.commons.network

import okhttp3.Request
import okhttp3.Response

/** Runs plain OkHttp requests (outside Retrofit) with the app's client; see [NetworkClients]. */
open class NetworkClient {
    companion object {
        @JvmStatic
        fun execute(request: Request): Response? = NetworkClients.execute(request)
    }
}
