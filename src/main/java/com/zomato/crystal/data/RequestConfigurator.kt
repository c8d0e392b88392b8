package com.zomato.crystal.data

import okhttp3.Request

/**
 * Prepares a hand-built request for one of the app's network clients.
 */
object RequestConfigurator {

    /** Adds the headers every request of the app carries, for a request of the [tag] client. */
    @JvmStatic
    fun configure(builder: Request.Builder, tag: String?) {
        CoroutineResultUtils.setupRequest(builder, tag)
    }
}
