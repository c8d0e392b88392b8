package com.zomato.commons.perftrack

import okhttp3.Request
import okhttp3.Response
import org.chromium.net.RequestFinishedInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * Performance log of the requests of one network client ([tag]): a response is kept as a pending
 * request/response cycle (by url) until the engine reports the request finished; then [logRequest] records its
 * timings in [PerfTracker].
 */
open class PerfTrackLogger(val tag: String?) {

    /** A request with its response, and why the response failed if it did. */
    class RequestResponseCycle(
        val request: Request,
        val response: Response,
        var failedResponseReason: String? = null
    )

    /** The cycles waiting for the engine's finished report, by url. */
    val pendingRequests: MutableMap<String, RequestResponseCycle> = ConcurrentHashMap()

    /** Keeps [response] to [request] until the engine reports the request finished. */
    open fun trackResponse(request: Request, response: Response) {
        pendingRequests[request.url.toString()] = RequestResponseCycle(request, response, getFailureReason(response))
    }

    /** Why [response] failed, or null when it did not. */
    open fun getFailureReason(response: Response): String? =
        if (response.isSuccessful) null else "HTTP_${response.code}"

    /** Records the finished request with its timings; [failure] names an exception that broke it. */
    open fun logRequest(
        info: RequestFinishedInfo,
        request: Request,
        response: Response,
        protocolName: String?,
        failure: String?
    ) {
        val metrics = info.metrics
        PerfTracker.recordEvent(
            "network_request",
            mapOf(
                "tag" to tag,
                "url" to request.url.toString(),
                "method" to request.method,
                "code" to response.code,
                "protocol" to protocolName,
                "total_ms" to metrics.totalTimeMs,
                "ttfb_ms" to metrics.ttfbMs,
                "received_bytes" to metrics.receivedByteCount,
                "failure" to failure
            )
        )
    }
}
