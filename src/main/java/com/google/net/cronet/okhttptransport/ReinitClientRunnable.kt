package com.google.net.cronet.okhttptransport

import com.zomato.commons.network.NetworkClients
import okhttp3.Request

/**
 * Re-initialises the OkHttp client of [interceptor]'s tag after a pinning failure on [request]:
 * the old client is dropped, so the retry gets a freshly built one. [latch] is released when done.
 */
class ReinitClientRunnable(
    private val interceptor: CronetInterceptor,
    private val latch: java.util.concurrent.CountDownLatch,
    private val request: Request
) : Runnable {
    override fun run() {
        try {
            NetworkClients.clients.remove(interceptor.tag)
        } finally {
            latch.countDown()
        }
    }
}
