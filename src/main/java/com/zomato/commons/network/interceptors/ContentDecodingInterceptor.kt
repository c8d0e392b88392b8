/*
 * Decompresses responses whose Content-Encoding header is "br" or "gzip" once the rest of the
 * chain has produced them. It does this by swapping in a body that decodes while it streams.
 * Responses with any other encoding, or with no body, are returned as they are.
 */
package com.zomato.commons.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.GzipSource
import okio.buffer
import okio.source
import org.brotli.dec.BrotliInputStream
import java.io.IOException

/**
 * Handles decompression of br and gzip encoded responses.
 */
class ContentDecodingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        
        // A response without a body has nothing to decode, so it is returned before the header is
        // inspected.
        if (originalResponse.body == null) {
            return originalResponse
        }

        val contentEncoding = originalResponse.header("Content-Encoding")

        // The header is compared by exact, case-sensitive match, so a value such as "GZIP" or
        // "gzip, br" falls to the else branch and stays encoded.
        return when {
            contentEncoding == "br" -> {
                // The Brotli decoder reads a java.io InputStream, so the okio source is turned
                // into a stream here and wrapped back into an okio source below.
                val responseSource = originalResponse.body!!.source().inputStream()
                // The length is -1 because the decoded size is unknown until the stream has been
                // read.
                val responseBody = BrotliInputStream(responseSource).source().buffer()
                    .asResponseBody(originalResponse.body!!.contentType(), -1L)
                // Both headers are removed so later readers neither decode the body again nor
                // trust the compressed length.
                originalResponse.newBuilder()
                    .removeHeader("Content-Encoding")
                    .removeHeader("Content-Length")
                    .body(responseBody)
                    .build()
            }
            contentEncoding == "gzip" -> {
                val responseSource = originalResponse.body!!.source()
                val responseBody = GzipSource(responseSource).buffer()
                    .asResponseBody(originalResponse.body!!.contentType(), -1L)
                originalResponse.newBuilder()
                    .removeHeader("Content-Encoding")
                    .removeHeader("Content-Length")
                    .body(responseBody)
                    .build()
            }
            else -> originalResponse
        }
    }
}
