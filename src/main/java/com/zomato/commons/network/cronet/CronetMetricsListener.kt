/*
 * Cronet request-finished listener that turns each completed request into performance and failure
 * records. It runs on the given executor and looks up the request by URL among the pending
 * request-response cycles held by the PerfTrackLogger. It removes that entry, so each cycle is
 * reported once. The pair is logged to the crash logger and the perf logger, and responses that
 * are not successful with a body are also sent as network events.
 */
package com.zomato.commons.network.cronet

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEventBuilder
import com.zomato.commons.network.NetworkLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.PerfTrackLogger
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import org.chromium.net.RequestFinishedInfo

class CronetMetricsListener(private val logger: PerfTrackLogger?, service: ExecutorService) :
    RequestFinishedInfo.Listener(service) {
    override fun onRequestFinished(requestFinishedInfo: RequestFinishedInfo?) {
        if (requestFinishedInfo == null) {
            // nothing to do here
            return
        }
        // Without a logger there are no pending cycles to match the request against.
        val perfLogger = logger ?: return

        if (NetworkUtils.isIgnoredUrl(requestFinishedInfo.url)) {
            // nothing to do here
            return
        }

        // Requests with no pending cycle for this URL are dropped.
        val requestResponseCycle = perfLogger.pendingRequests.remove(requestFinishedInfo.url) ?: return

        val request = requestResponseCycle.request
        val response = requestResponseCycle.response
        val protocolName: String? = response.protocol?.toString()

        try {
            NetworkLogger.crashLogger?.logRequestResponse(request, response)
            perfLogger.logRequest(requestFinishedInfo, request, response, protocolName, null)
            try {
                // Reads as (successful and has a body) or host ignored; this ignored check uses
                // the host, while the earlier one uses the full URL.
                if (response.isSuccessful && response.body != null || NetworkUtils.isIgnoredUrl(request.url.host)) {
                    // Successful responses with a body and ignored hosts are not reported
                } else {
                    val requestUrl = response.request.url.toString()
                    val httpCode: String = response.code.toString()
                    // A reason recorded on the cycle takes precedence over one derived from the
                    // response.
                    val errorType: String? = requestResponseCycle.failedResponseReason ?: perfLogger.getFailureReason(response)
                    val builder = AnalyticsEventBuilder.newBuilder()
                    builder.tag = perfLogger.tag
                    builder.url = requestUrl
                    builder.httpCode = httpCode
                    builder.errorType = errorType
                    JumboTracker.logNetworkEvent(builder.build())
                }
            } catch (e: Exception) {
                NetworkLogger.crashLogger?.logAndPrintException(e)
            }
        } catch (e: Exception) {
            NetworkLogger.crashLogger?.logAndPrintException(e)
            // For any other exception, the request is logged again with the exception's simple
            // class name as the error.
            if (e is UnknownHostException || e is CancellationException) {
                // These failures are not tracked as failed requests
            } else {
                perfLogger.logRequest(
                    requestFinishedInfo,
                    request,
                    response,
                    protocolName,
                    e::class.java.simpleName
                )
            }
        }
    }

}
