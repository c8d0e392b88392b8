package com.zomato.commons.network.interceptors

import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.NetworkLogger
import com.zomato.crystal.data.CoroutineResultUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Interceptor that handles Gateway and Zephyr URL overrides.
 */
class GatewayRoutingInterceptor(TAG: String) : Interceptor {

    var tag: String = TAG

    companion object {
        private const val ZDEV_GATEWAY_ROUTING_KEY = "ZDEV_GATEWAY_ROUTING_CONTEXT"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 1. Tag-specific setup of the request and accepted encodings
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        
        // Tag-specific setup runs first, so the Accept-Encoding set next replaces any value it set
        // for that header.
        CoroutineResultUtils.setupRequest(requestBuilder, tag)
        // Because this header is set explicitly, OkHttp will not decompress transparently.
        // ContentDecodingInterceptor must handle these encodings.
        requestBuilder.header("Accept-Encoding", "br, gzip")

        // 2. Gateway Routing (host swap to the gateway host)
        if (NetworkLogger.configFor(tag).gatewayRouting) {
            val httpUrl = originalRequest.url
            val fullUrl = httpUrl.toString()

            // Only URLs containing a /gw/ segment are rerouted.
            if (fullUrl.contains("/gw/")) {
                // Replace the host part in front of /gw/ with the gateway host
                val newDomainWithoutGw = "api-gateway.eks.dev.example"

                val modifiedUrl = fullUrl.replace(
                    fullUrl.substringAfter("://").substringBefore("/gw/"),
                    newDomainWithoutGw
                )

                requestBuilder.url(modifiedUrl)

                // Inject Gateway Context Header stored as "name:value"
                val gatewayContextStr = SharedPrefsHelper.getString(ZDEV_GATEWAY_ROUTING_KEY, "")
                // The value is split at every colon, so a header value that itself contains ':' is
                // cut at that colon. An empty or colon-less entry adds no header.
                val gatewaySplit = gatewayContextStr.split(":")

                if (gatewayContextStr.isNotEmpty() && gatewaySplit.size > 1) {
                    requestBuilder.addHeader(gatewaySplit[0], gatewaySplit[1])
                }
            }
        }

        // 3. Zephyr Routing (drop what lies between the zephyr host and /gw/)
        if (NetworkLogger.configFor(tag).zephyrRouting) {
            // This starts from the original URL, so when both flags are on, this rewrite replaces
            // the gateway one.
            val fullUrl = originalRequest.url.toString()
            if (fullUrl.contains("/gw/") && fullUrl.contains("zephyr.eks.dev.example")) {
                // Everything between the host and /gw/ is dropped, so host/prefix/gw/x becomes
                // host/gw/x.
                val modifiedUrl = fullUrl.replace(
                    fullUrl.substringAfter("zephyr.eks.dev.example")
                        .substringBefore("/gw/"),
                    ""
                )
                requestBuilder.url(modifiedUrl)
            }
        }

        requestBuilder.method(originalRequest.method, originalRequest.body)
        return chain.proceed(requestBuilder.build())
    }
}
