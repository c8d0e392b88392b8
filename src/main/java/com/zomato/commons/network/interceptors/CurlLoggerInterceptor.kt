/*
 * Lets the request proceed, then checks whether the Retrofit method behind it carries @CurlLog. If
 * it does, the interceptor may read a buffered copy of the response body. It then launches a
 * GlobalScope coroutine on the IO dispatcher that gzips the curl command, and sometimes the body,
 * encodes the results with ByteEncoder and builds analytics events. Each stage records its own
 * action value, so the event trail shows how far logging got. The response is returned unchanged
 * in every branch, and intercept does not wait for the coroutine to finish.
 */
package com.zomato.commons.network.interceptors

import android.text.SpannableString
import com.google.gson.JsonParser
import com.library.zomato.jumbo2.tables.AnalyticsEvent.AnalyticsEventBuilder
import com.zomato.commons.network.ByteEncoder
import com.zomato.commons.network.CurlLog
import com.zomato.commons.network.NetworkLogger
import com.zomato.commons.network.utils.CurlCommandBuilder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.concurrent.CancellationException
import java.util.zip.GZIPOutputStream

/**
 * Logger for Curl commands based on the [CurlLog] and its configuration.
 * This interceptor listens on the annotation, gets the request info and builds the curl command
 * from that along with the already added dynamic headers by the hierarchy of the interceptors.
 */
class CurlLoggerInterceptor : Interceptor {
    /**
     * These wrappers let crash logs tell body-read failures apart from body-compression failures.
     */
    class CurlLoggerResponseBodyException(e: Throwable) : Exception(e)
    class CurlLoggerResponseCompressionException(e: Throwable) : Exception(e)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        /**
         * The curl command is built from this request, so it includes headers added by
         * interceptors placed earlier in the chain but not by later ones.
         */
        val request = chain.request()
        
        // Proceed with the request first
        val response = chain.proceed(request)

        // Get the annotation from the Retrofit invocation tag
        val invocation = request.tag(Invocation::class.java)
        /**
         * Only requests created by Retrofit carry an Invocation tag; for any other request this is
         * null and the else branch records NOT_ENTERED_LOGGING_FLOW.
         */
        val annotation = invocation?.method()?.getAnnotation(CurlLog::class.java)
        
        if (annotation != null) {
            // Log entry to logging flow
            AnalyticsEventBuilder().apply {
                category = LOG_TAG
                action = ENTERED_LOGGING_FLOW
                url = request.url.toString()
            }.build()

            try {
                var responseBody: String? = null
                // The body is considered only when the annotation asks for it and a crash logger
                // exists and is enabled.
                var shouldLogResponseBody = annotation.shouldLogResponseBody &&
                        NetworkLogger.crashLogger?.isEnabled == true
                try {
                    // The body is read here, on the calling thread, before the response is handed
                    // back to the caller.
                    if (shouldLogResponseBody) {
                        // If reading throws, responseBody stays null, and the isNullOrEmpty check
                        // in the coroutine then skips body logging.
                        responseBody = readResponseBody(response)
                        val isValidJson = try {
                            JsonParser.parseString(responseBody)
                            true
                        } catch (e: Exception) {
                            false
                        }
                        shouldLogResponseBody = !isValidJson
                    }
                } catch (e: Exception) {
                    NetworkLogger.crashLogger?.logAndPrintException(CurlLoggerResponseBodyException(e))
                }

                // The coroutine runs detached, and its exceptions go to CurlLoggerExceptionHandler
                // rather than to the outer catch, which only sees failures thrown while it is
                // being launched.
                GlobalScope.launch(Dispatchers.IO + CurlLoggerExceptionHandler(CoroutineExceptionHandler, request)) {
                    AnalyticsEventBuilder().apply {
                        category = LOG_TAG
                        action = ENTERED_LOGGING_FLOW_MECHANISM
                        url = request.url.toString()
                    }.build()

                    val command = CurlCommandBuilder(request).build()
                    // When compression fails it returns null, and the else branch records
                    // COMPRESSED_DATA_NULL with the uncompressed command in extra.
                    val data = compress(command)
                    if (data != null) {
                        val fireText = ByteEncoder.create("Acme").encode(data)
                        // The event carries "" when no body is logged and null when body
                        // compression threw.
                        var responseCommand: String? = ""

                        try {
                            if (shouldLogResponseBody && !responseBody.isNullOrEmpty()) {
                                // Every newline, tab and space is removed, including those inside
                                // string values; for example, { "a": "b c" } becomes {"a":"bc"}.
                                responseBody = responseBody?.replace("\n", "")
                                responseBody = responseBody?.replace("\t", "")
                                responseBody = responseBody?.replace(" ", "")
                                // The cast holds because isNullOrEmpty was checked just above.
                                responseCommand = ByteEncoder.create("Acme").encode(compress(responseBody as String))
                            }
                        } catch (e: Exception) {
                            NetworkLogger.crashLogger?.logAndPrintException(CurlLoggerResponseCompressionException(e))
                            responseCommand = null
                        }

                        AnalyticsEventBuilder().apply {
                            category = LOG_TAG
                            // The encoded command travels in the action field, not in a fixed
                            // constant.
                            action = fireText
                            url = request.url.toString()
                            this.responseBody = responseCommand
                        }.build()
                    } else {
                        AnalyticsEventBuilder().apply {
                            category = LOG_TAG
                            action = COMPRESSED_DATA_NULL
                            url = request.url.toString()
                            extra = command
                        }.build()
                    }
                }
            } catch (throwable: Throwable) {
                // This is the same filter as in CurlLoggerExceptionHandler: cancellations and
                // unknown-host failures are not reported.
                if (throwable !is CancellationException && throwable !is UnknownHostException) {
                    NetworkLogger.crashLogger?.logAndPrintException(throwable)
                    AnalyticsEventBuilder().apply {
                        category = LOG_TAG
                        action = OUTER_CATCH_BLOCK
                        url = request.url.toString()
                        extra = throwable.stackTraceToString()
                    }.build()
                }
            }
        } else {
            // Log that we didn't enter the flow
            AnalyticsEventBuilder().apply {
                category = LOG_TAG
                action = NOT_ENTERED_LOGGING_FLOW
                url = request.url.toString()
            }.build()
        }

        return response
    }

    companion object {
        /**
         * This value is also used as the event category by CurlLoggerExceptionHandler.
         */
        val LOG_TAG = "API_CURL"
        private const val ENTERED_LOGGING_FLOW = "ENTERED_LOGGING_FLOW"
        private const val NOT_ENTERED_LOGGING_FLOW = "NOT_ENTERED_LOGGING_FLOW"
        private const val ENTERED_LOGGING_FLOW_MECHANISM = "ENTERED_LOGGING_FLOW_MECHANISM"
        private const val OUTER_CATCH_BLOCK = "OUTER_CATCH_BLOCK"
        private const val COMPRESSED_DATA_NULL = "COMPRESSED_DATA_NULL"

        // Reads the response body from a copy of its buffer, leaving the body itself unconsumed
        private fun readResponseBody(response: Response): String {
            val source = response.body!!.source()
            // Asking for Long.MAX_VALUE bytes buffers the whole body in memory; reading from a
            // clone of that buffer leaves the original bytes for the caller.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer.clone()
            // The text is decoded with the platform default charset, whatever the Content-Type
            // says.
            var charset = Charset.defaultCharset()
            return SpannableString(buffer.readString(charset)).toString()
        }

        /**
         * Gzip-compresses the given string, returning null if compression fails
         */
        private fun compress(text: String): ByteArray? {
            var gZIPOutputStream: GZIPOutputStream? = null
            var byteArrayOutputStream: ByteArrayOutputStream? = null
            try {
                // The text length is only a starting capacity; the stream grows as needed.
                byteArrayOutputStream = ByteArrayOutputStream(text.length)
                gZIPOutputStream = GZIPOutputStream(byteArrayOutputStream)
                // Kotlin's toByteArray encodes as UTF-8 by default.
                val bytes = text.toByteArray()
                gZIPOutputStream.write(bytes)
                // Closing the gzip stream first flushes the remaining deflated data and the gzip
                // trailer; reading the bytes before that would give a truncated archive.
                gZIPOutputStream.close()
                val byteArray = byteArrayOutputStream.toByteArray()
                byteArrayOutputStream.close()
                return byteArray
            } catch (th: Throwable) {
                NetworkLogger.crashLogger?.logAndPrintException(th)
            } finally {
                try {
                    byteArrayOutputStream?.close()
                    gZIPOutputStream?.close()
                } catch (th2: Throwable) {
                    NetworkLogger.crashLogger?.logAndPrintException(th2)
                }
            }
            // This line is reached only after an exception was caught and logged above.
            return null
        }
    }
}
