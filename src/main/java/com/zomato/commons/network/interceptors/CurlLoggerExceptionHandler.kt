/*
 * Catches uncaught failures of a coroutine that is tied to one OkHttp request. It logs each
 * failure to the crash logger and builds an analytics event that carries the request URL, the
 * stack trace and the request's curl command. CurlLoggerInterceptor attaches it to its background
 * logging coroutine.
 */
package com.zomato.commons.network.interceptors

import com.library.zomato.jumbo2.tables.AnalyticsEvent.AnalyticsEventBuilder
import com.zomato.commons.network.NetworkLogger
import com.zomato.commons.network.utils.CurlCommandBuilder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import okhttp3.Request
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Custom Exception Handler class which helps in receiving exceptions from the coroutine level
 * and sending them to analytics along with the curl command of the request
 */
class CurlLoggerExceptionHandler(key: CoroutineContext.Key<*>, val request: Request) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellations and unknown-host failures are skipped entirely: neither the crash log nor
        // the event is produced for them.
        if (exception !is CancellationException && exception !is UnknownHostException) {
            NetworkLogger.crashLogger?.logAndPrintException(exception)
            // The command comes from the request captured at construction, not from the coroutine
            // context that is passed in.
            val command = CurlCommandBuilder(request).build()
            AnalyticsEventBuilder().apply {
                category = CurlLoggerInterceptor.LOG_TAG
                action = EXCEPTION_COROUTINE
                url = request.url.toString()
                extra = exception.stackTraceToString()
                curl = command
            }.build()
        }
    }

    companion object {
        /**
         * This action value marks failures caught at coroutine level, apart from the actions that
         * the interceptor records itself.
         */
        private const val EXCEPTION_COROUTINE = "EXCEPTION_COROUTINE"
    }
}
