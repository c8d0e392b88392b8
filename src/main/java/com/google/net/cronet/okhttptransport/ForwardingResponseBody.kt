package com.google.net.cronet.okhttptransport

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

/**
 * A response body that reads from [delegate] and calls [onClose] once it is closed.
 */
abstract class ForwardingResponseBody(private val delegate: ResponseBody) : ResponseBody() {

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun source(): BufferedSource = delegate.source()

    override fun close() {
        delegate.close()
        onClose()
    }

    /** Runs after the delegate body is closed. */
    abstract fun onClose()
}
