/*
 * Turns an OkHttp Request into a Cronet UrlRequest and later turns Cronet's results back into an
 * OkHttp Response. newRequest copies the method, headers and body onto the builder, then pairs the
 * built request with a handle that holds the OkHttp request and its OkHttpBridgeRequestCallback.
 * The caller must start the UrlRequest before calling PendingRequest.buildResponse, which blocks
 * on the callback's futures for the response info and the body source.
 */
package com.google.net.cronet.okhttptransport

import android.text.TextUtils
import com.google.common.base.Splitter
import com.google.common.util.concurrent.Uninterruptibles
import com.google.common.util.concurrent.MoreExecutors
import com.library.zomato.ordering.utils.CollectionUtils
import com.library.zomato.ordering.utils.OrderingUtils
import java.io.IOException
import java.net.ProtocolException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.buffer
import org.chromium.net.CronetEngine
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo

class CronetRequestFactory(
    engine: CronetEngine,
    executorService: ExecutorService,
    requestBodyConverter: DefaultRequestBodyConverter,
    headerFilter: HeaderFilter,
    callbackFactory: CallbackFactory
) {

    val engine: CronetEngine
    val executor: Executor
    val bodyConverter: RequestBodyConverter
    val headerFilter: HeaderFilter
    val callbackFactory: CallbackFactory


    /**
     * Opaque to callers; buildResponse casts it back to RequestHandleImpl to reach the request and
     * the callback.
     */
    interface RequestHandle  {

    }



    init {
        this.engine = engine
        this.executor = executorService
        this.bodyConverter = requestBodyConverter
        this.headerFilter = headerFilter
        this.callbackFactory = callbackFactory
    }

    @Throws(IOException::class)
    fun newRequest(
        request: Request,
        networkToWebAssemblyBufferSize: Int,
        webAssemblyToNetworkBufferSize: Int
    ): PendingRequest {
        // A direct executor plus allowDirectExecutor makes Cronet run the callback on its own
        // network thread.
        val callback = OkHttpBridgeRequestCallback(networkToWebAssemblyBufferSize, callbackFactory)
        val engineRequestBuilder =
            engine.newUrlRequestBuilder(request.url.toString(), callback, MoreExecutors.directExecutor()).allowDirectExecutor()
        engineRequestBuilder.setHttpMethod(request.method)
        val headers = request.headers

        // Every header is copied as is, including any Content-Length and Content-Type.
        for (i in 0 until headers.size) {
            engineRequestBuilder.addHeader(headers.name(i), headers.value(i))
        }
        val body = request.body
        if (body != null) {
            // Content-Length is added only when it is missing and the body knows its length; -1
            // means unknown.
            if (headers["Content-Length"] == null
                && body.contentLength() != -1L
            ) {
                engineRequestBuilder.addHeader(
                    "Content-Length", java.lang.Long.toString(body.contentLength())
                )
            }
            // A zero-length body gets neither an upload provider nor a Content-Type.
            if (body.contentLength() != 0L) {
                // Precedence is the request header, then the body's media type, then
                // application/json; a 42-byte body with neither gets application/json.
                if (!TextUtils.isEmpty(headers["Content-Type"])) {
                    engineRequestBuilder.addHeader(
                        "Content-Type",
                        headers["Content-Type"]
                    )
                } else if (body.contentType() != null) {
                    engineRequestBuilder.addHeader("Content-Type", body.contentType()!!.toString())
                } else {
                    engineRequestBuilder.addHeader(
                        "Content-Type",
                        "application/json"
                    )
                }
                // Cronet reads the converted upload on executor, not on the direct callback
                // executor.
                engineRequestBuilder.setUploadDataProvider(
                    bodyConverter.convert(body, webAssemblyToNetworkBufferSize),
                    executor
                )
            }
        }


        return PendingRequest(engineRequestBuilder.build(), RequestHandleImpl(this, request, callback) )
        }

    class PendingRequest(
        @JvmField val request: UrlRequest,
        context: RequestHandleImpl,
    ) {
        @JvmField
        val context: RequestHandle = context

        @Throws(IOException::class)
        fun buildResponse(): Response {
            val context = context as RequestHandleImpl
            val okHttpRequest = context.request
            val callback = context.callback
            val responseBuilder = Response.Builder()
            var cronetResponseInfo: UrlResponseInfo
            cronetResponseInfo = try {
                // Waits through interrupts for the response info; a failure in the callback
                // surfaces as an IOException wrapping the cause.
                Uninterruptibles.getUninterruptibly(callback.responseInfoFuture)
            } catch (e: ExecutionException) {
                throw IOException(e)
            }
            val contentTypeWasSet =
                !cronetResponseInfo.allHeaders["Content-Type"].isNullOrEmpty()
            val rawContentType = if(contentTypeWasSet) CollectionUtils.pickElement(cronetResponseInfo.allHeaders["Content-Type"]!!) else null
            val contentEncodings = ArrayList<String>()
            // Each value is split into tokens, so "gzip, br" yields gzip and br.
            for (encoding in cronetResponseInfo.allHeaders["Content-Encoding"] ?: emptyList()) {
                CollectionUtils.addAll(HeaderFilter.encodingSplitter.split(encoding), contentEncodings)
            }
            // When every encoding was already decoded, the original length and encoding headers no longer apply
            val contentEncodingWasSet =
                !(contentEncodings.isNotEmpty() && HeaderFilter.supportedEncodings.containsAll(contentEncodings))
            val contentLengthWasSet =
                !cronetResponseInfo.allHeaders["Content-Length"].isNullOrEmpty() && contentEncodingWasSet
            val rawContentLength = if(contentLengthWasSet) CollectionUtils.pickElement(cronetResponseInfo
                .allHeaders["Content-Length"]!!) else null
            val responseCode = cronetResponseInfo.httpStatusCode
            val responseBodySource = try {
                Uninterruptibles.getUninterruptibly(callback.bodySourceFuture)
            } catch (e: ExecutionException) {
                throw IOException(e)
            }
            // HEAD gives length 0; a missing or unparseable Content-Length gives -1, meaning
            // unknown.
            val body = if (okHttpRequest.method == "HEAD") {
                0L
            } else if (rawContentLength != null) {
                try {
                    rawContentLength.toLong()
                } catch (e: NumberFormatException) {
                    -1L
                }
            } else {
                -1L
            }
            // A 204 or 205 declaring a positive length, such as 204 with Content-Length 10, is
            // rejected.
            if ((responseCode == 204 || responseCode == 205)
                && body > 0
            ) {
                throw ProtocolException(
                    "HTTP "
                            + responseCode
                            + " had non-zero Content-Length: "
                            + rawContentLength
                )
            }
            val type = if (rawContentType != null) {
                rawContentType.toMediaType()
            } else {
                null
            }
            val responseBody = responseBodySource.buffer().asResponseBody(type, body)
            responseBuilder.request(okHttpRequest)
            responseBuilder.code(cronetResponseInfo.httpStatusCode)
            responseBuilder.message(cronetResponseInfo.httpStatusText)

            val protocolString = cronetResponseInfo.negotiatedProtocol

            // Substrings are tested in this order: "h3" maps to QUIC, "h2" to HTTP_2, and a string
            // matching none maps to HTTP_1_0.
            val protocol = when {
                protocolString.contains("quic") -> Protocol.QUIC
                protocolString.contains("h3") -> Protocol.QUIC
                protocolString.contains("spdy") -> Protocol.HTTP_2
                protocolString.contains("h2") -> Protocol.HTTP_2
                protocolString.contains("http1.1") -> Protocol.HTTP_1_1
                else -> Protocol.HTTP_1_0
            }
            responseBuilder.protocol(protocol)
            responseBuilder.body(responseBody)
            // Headers keep Cronet's order and duplicates; Content-Length and Content-Encoding are
            // dropped only for a decoded body.
            for (pair in cronetResponseInfo.allHeadersAsList) {
                val contentHeaderRetainedWithNoContent = !contentEncodingWasSet && (OrderingUtils.equalsIgnoreCase(
                    pair.key, "Content-Length"
                )
                        || OrderingUtils.equalsIgnoreCase(pair.key, "Content-Encoding"))
                if (!contentHeaderRetainedWithNoContent) {
                    responseBuilder.addHeader(pair.key, pair.value)
                }
            }
            return responseBuilder.build()
        }
    }

}
