/*
 * Runs each OkHttp request through a Cronet UrlRequest built by CronetRequestFactory, and sends it
 * on down the OkHttp chain when Cronet fails for any reason other than certificate pinning. Each
 * started UrlRequest is kept in activeCalls under its OkHttp call until the call fails or
 * CallTrackingResponseBody reports the body closed. A pinning failure is recorded with
 * PinningHelper and, unless PinningHelper reports it as already handled, starts a client
 * re-initialisation on another thread, after which the request is re-sent through the retry
 * client. Failures are reported to the event tracker before being rethrown or bypassed, and close
 * stops the periodic task started in init.
 */
package com.google.net.cronet.okhttptransport

import android.os.Build
import android.util.Log
import com.google.firebase.messaging.f0
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.jumbo2.tables.EventName
import com.library.zomato.jumbo2.tables.NetworkEngineVariant
import com.library.zomato.jumbo2.tables.PinningMechanism
import com.library.zomato.ordering.utils.LocationRequestHandler
import com.zomato.commons.helpers.StackTrace
import com.zomato.commons.network.GsonFactory
import com.zomato.commons.network.NetworkAppContext
import com.zomato.commons.network.NetworkLogger
import com.zomato.commons.network.RetryCallFactory
import com.zomato.commons.network.certificatePinning.PinningHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.PerfTrackLogger
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.TlsVersion
import org.chromium.net.CronetEngine
import org.chromium.net.UrlRequest

/**
 * When perfTracker is non-null, the network listener also hears of each request start; tag selects
 * per-client state in PinningHelper, NetworkLogger and RetryCallFactory.
 */
class CronetInterceptor(
    val requestFactory: CronetRequestFactory,
    var perfTracker: PerfTrackLogger?,
    var tag: String
) : Interceptor, AutoCloseable {

    /**
     * Concurrent because intercept runs on many OkHttp threads while bodies are closed on others;
     * an entry is added once the UrlRequest is built and removed on failure or when the body is
     * closed.
     */
    val activeCalls = ConcurrentHashMap<Call, UrlRequest>()
    val scheduler = ScheduledThreadPoolExecutor(1)

    /**
     * A single thread runs the given task every 500 ms, the first run 500 ms after construction,
     * until close shuts the executor down.
     */
    init {
        scheduler.scheduleAtFixedRate(
            f0(this, 2), 500, 500, TimeUnit.MILLISECONDS
        )
    }

    /**
     * Only passes the engine on to BaseInterceptorFactory.
     */
    class CronetInterceptorFactory :
        BaseInterceptorFactory<CronetInterceptor.CronetInterceptorFactory, CronetInterceptor> {
        constructor(engine: CronetEngine) : super(engine)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            // This IOException is outside the inner handlers and goes straight to the outermost
            // catch, so the call is tracked and rethrown but never sent down the chain.
            if (chain.call().isCanceled() || PinningHelper.requestsBlocked.get()) {
                throw IOException("Canceled")
            }

            try {
                val startTime = System.currentTimeMillis()
                val pendingRequest = requestFactory.newRequest(
                    chain.request(),
                    chain.readTimeoutMillis(),
                    chain.writeTimeoutMillis()
                )
                // newRequest only builds the UrlRequest, so the call is registered before start;
                // if newRequest throws, nothing is registered and the generic handler below takes
                // over.
                activeCalls[chain.call()] = pendingRequest.request

                val THIS = chain.request()

                if (perfTracker != null) {
                    NetworkLogger.networkListener?.onRequestStarted(THIS)
                }

                try {
                    // start must come before buildResponse, which blocks until the callback has
                    // delivered headers and a body source.
                    pendingRequest.request.start()
                    var response = pendingRequest.buildResponse()
                    response = wrapResponse(chain.call(), response)

                    // buildResponse sets neither timestamp, so Cronet responses get startTime and
                    // the time buildResponse returned; a start at 1000 and a return at 1250 give a
                    // 250 ms span.
                    if (response.sentRequestAtMillis == 0L || response.receivedResponseAtMillis == 0L) {
                        response = response.newBuilder().apply {
                            sentRequestAtMillis(startTime)
                            receivedResponseAtMillis(System.currentTimeMillis())
                        }.build()
                    }

                    perfTracker?.trackResponse(THIS, response)

                    PinningHelper.failedUrls.remove(THIS.url.toString())

                    return response
                } catch (e: RuntimeException) {
                    // No body will be handed out to close, so tracking ends here.
                    activeCalls.remove(chain.call())
                    if (NetworkUtils.isSslPinningFailure(e)) {
                        PinningHelper.trackPinningFailure(tag, THIS.url.toString(), PinningMechanism.CRONET_FLOW)
                    }
                    // On a pinning failure the client is re-initialised once and the request is retried through it
                    if (NetworkUtils.isSslPinningFailure(e) && !PinningHelper.requestsBlocked.get()) {

                        // The failure counts against the pinned Cronet variant with TLS 1.3; a
                        // retry follows only if that variant is not yet blocked and the URL is not
                        // excluded from pinning.
                        PinningHelper.recordFailure(
                            tag,
                            THIS.url.toString(),
                            NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING,
                            TlsVersion.TLS_1_3
                        )
                        if (!PinningHelper.isEngineVariantBlocked(
                                tag,
                                NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING,
                                TlsVersion.TLS_1_3
                            ) && !NetworkUtils.isExcludedFromPinning(THIS.url.toString())
                        ) {
                            NetworkLogger.networkListener.logAndPrintException(e)
                            // The interceptor's lock lets one thread at a time check and start a
                            // re-init; threads failing meanwhile wait, and once isReinitHandled
                            // returns true they fall through and rethrow.
                            synchronized(this) {
                                if (!PinningHelper.isReinitHandled(
                                        tag,
                                        THIS.url.toString(),
                                        NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING
                                    )
                                ) {
                                    PinningHelper.createEventBuilder(tag, EventName.RE_INIT_CLIENT_STARTED)
                                        .apply { pinning_mechanism = PinningMechanism.CRONET_FLOW }
                                        .build().let { JumboTracker.trackEvent(it, null) }
                                    // The lock stays held while waiting on the latch; an interrupt
                                    // only prints its trace and the retry still goes ahead.
                                    val latch = CountDownLatch(1)
                                    Thread(ReinitClientRunnable(this, latch, THIS)).start()
                                    try {
                                        latch.await()
                                    } catch (e1: InterruptedException) {
                                        e1.printStackTrace()
                                    }
                                    // The original request is replayed on this tag's retry client
                                    // under performance tracing, and that response is returned
                                    // without wrapResponse or perfTracker.
                                    return FirebasePerfOkHttpClient.execute(
                                        RetryCallFactory.getClient(tag).newCall(chain.request())
                                    )
                                }
                            }
                        }
                    }
                    throw e
                } catch (e: IOException) {
                    // Same handling as the RuntimeException branch, covering I/O failures such as
                    // those buildResponse wraps.
                    activeCalls.remove(chain.call())
                    if (NetworkUtils.isSslPinningFailure(e)) {
                        PinningHelper.trackPinningFailure(tag, THIS.url.toString(), PinningMechanism.CRONET_FLOW)
                    }
                    if (NetworkUtils.isSslPinningFailure(e) && !PinningHelper.requestsBlocked.get()) {
                        PinningHelper.recordFailure(
                            tag,
                            THIS.url.toString(),
                            NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING,
                            TlsVersion.TLS_1_3
                        )
                        if (!PinningHelper.isEngineVariantBlocked(
                                tag,
                                NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING,
                                TlsVersion.TLS_1_3
                            ) && !NetworkUtils.isExcludedFromPinning(THIS.url.toString())
                        ) {
                            NetworkLogger.networkListener.logAndPrintException(e)
                            synchronized(this) {
                                if (!PinningHelper.isReinitHandled(
                                        tag,
                                        THIS.url.toString(),
                                        NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING
                                    )
                                ) {
                                    PinningHelper.createEventBuilder(tag, EventName.RE_INIT_CLIENT_STARTED)
                                        .apply { pinning_mechanism = PinningMechanism.CRONET_FLOW }
                                        .build().let { JumboTracker.trackEvent(it, null) }
                                    val latch = CountDownLatch(1)
                                    Thread(ReinitClientRunnable(this, latch, THIS)).start()
                                    try {
                                        latch.await()
                                    } catch (e1: InterruptedException) {
                                        e1.printStackTrace()
                                    }
                                    return FirebasePerfOkHttpClient.execute(
                                        RetryCallFactory.getClient(tag).newCall(chain.request())

                                    )
                                }
                            }
                        }
                    }
                    throw e
                }
            } catch (e: Exception) {
                // Every failure on the Cronet path, including a failed re-init retry, is reported
                // as an API error with device, session and connection details.
                val metrics = AppErrorMetric.Builder().apply {
                    event_name = "CRONET_FAILED_EVENT"
                    url = NetworkLogger.getUrl(tag)
                    http_status = NetworkLogger.getConfig(tag).httpStatus
                    device_model = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
                    os_version = Build.VERSION.SDK_INT.toString()
                    session_id = NetworkUtils.getSessionId()
                    app_session_id = NetworkUtils.getAppSessionId()
                    error_msg = e.message
                    stacktrace =
                        GsonFactory.serializeStackTrace(StackTrace(Log.getStackTraceString(e), "", 0), tag)
                    connection_type = NetworkUtils.getConnectionType(NetworkAppContext.context!!)
                    error_type = AppErrorMetric.ErrorType.API_ERROR
                }.build()
                JumboTracker.trackAppError(metrics, chain.request().url.toString())
                PinningHelper.trackCronetFailure(tag, chain.request().url.toString(), e)

                // Pinning failures go on to the caller; any other failure falls back to the
                // remaining interceptors of the chain.
                if (NetworkUtils.isSslPinningFailure(e)) {
                    throw e
                } else {
                    return chain.proceed(chain.request())
                }
            }
        } catch (e: Exception) {
            // Unknown hosts and cancellations are rethrown untracked; anything else, including the
            // early "Canceled" error and a failed fallback, becomes an error response used only
            // for request metrics before being rethrown.
            if (e !is UnknownHostException && e !is CancellationException) {
                val THIS = chain.request()
                val cronetProtocol = if (chain.connection() != null) {
                    chain.connection()!!.protocol()
                } else {
                    Protocol.HTTP_1_1
                }
                val response = LocationRequestHandler.createErrorResponse(
                    e,
                    THIS,
                    cronetProtocol,
                    tag
                )
                LocationRequestHandler.trackRequestMetrics(chain.request(), response, chain as okhttp3.internal.http.RealInterceptorChain, e.javaClass.simpleName, tag)
            }
            throw e
        }
    }

    /**
     * An already wrapped body is returned as is, so a response never carries two trackers for one
     * call.
     */
    fun wrapResponse(call: Call, response: Response): Response {
        if (response.body is CallTrackingResponseBody) {

            return response
        }
        return response.newBuilder().apply {
            body(CallTrackingResponseBody(response.body!!, call))
        }.build()
    }

    /**
     * Stops only the periodic task; in-flight requests and activeCalls are left as they are.
     */
    override fun close() {
        scheduler.shutdown()
    }

    /**
     * Passes the body through unchanged and drops the call from the enclosing interceptor's
     * activeCalls once ForwardingResponseBody reports it closed.
     */
    inner class CallTrackingResponseBody(
        delegate: ResponseBody,
        @JvmField val call: Call
    ) : ForwardingResponseBody(delegate) {

        override fun onClose() {
            activeCalls.remove(call)
        }
    }
}
