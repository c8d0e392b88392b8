/*
 * Each call to build writes the request's body into a fresh buffer and returns one shell-quoted
 * string; nothing is cached between calls.
 */
package com.zomato.commons.network.utils

import okhttp3.Request
import okio.Buffer

/**
 * Writes an OkHttp request as the curl command that repeats it: method, headers, body and url.
 */
class CurlCommandBuilder(private val request: Request) {

    fun build(): String {
        val parts = mutableListOf("curl", "-X", request.method)
        for ((name, value) in request.headers) {
            parts.add("-H")
            parts.add(quote("$name: $value"))
        }
        request.body?.let { body ->
            body.contentType()?.let {
                // The body's content type is added only when no Content-Type header was already
                // written above, so curl never gets it twice.
                if (request.header("Content-Type") == null) {
                    parts.add("-H")
                    parts.add(quote("Content-Type: $it"))
                }
            }
            val buffer = Buffer()
            body.writeTo(buffer)
            parts.add("--data")
            parts.add(quote(buffer.readUtf8()))
        }
        parts.add(quote(request.url.toString()))
        return parts.joinToString(" ")
    }

    /**
     * The value is wrapped in single quotes and each ' becomes '\'' (close, escaped quote,
     * reopen), so it's becomes 'it'\''s'.
     */
    private fun quote(value: String): String = "'" + value.replace("'", "'\\''") + "'"
}
