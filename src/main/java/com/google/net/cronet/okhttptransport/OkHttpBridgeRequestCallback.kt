package com.google.net.cronet.okhttptransport

import com.google.common.util.concurrent.SettableFuture
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okio.Buffer
import okio.Source
import okio.Timeout
import org.chromium.net.CronetException
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo

/**
 * Hears a Cronet request and hands its result to OkHttp: [responseInfoFuture] completes when the
 * response headers arrive and [bodySourceFuture] with a Source that reads the body. Each body read
 * waits at most [readTimeoutMillis] (0 waits without limit) for Cronet to deliver data.
 */
class OkHttpBridgeRequestCallback(
    private val readTimeoutMillis: Int,
    private val callbackFactory: CallbackFactory
) : UrlRequest.Callback() {

    val responseInfoFuture: SettableFuture<UrlResponseInfo> = SettableFuture.create()
    private val bodySource: SettableFuture<Source> = SettableFuture.create()
    val bodySourceFuture: Future<Source>
        get() = bodySource

    /** What Cronet reported after a read was asked for. */
    private class Event(val type: Int, val buffer: ByteBuffer? = null, val error: Throwable? = null)

    private val events = LinkedBlockingQueue<Event>()

    override fun onRedirectReceived(request: UrlRequest, info: UrlResponseInfo, newLocationUrl: String) {
        if (callbackFactory.shouldFollowRedirect(info, newLocationUrl)) {
            request.followRedirect()
        } else {
            // The redirect response itself becomes the result, with an empty body.
            responseInfoFuture.set(info)
            bodySource.set(Buffer())
            request.cancel()
        }
    }

    override fun onResponseStarted(request: UrlRequest, info: UrlResponseInfo) {
        responseInfoFuture.set(info)
        bodySource.set(CronetBodySource(request))
    }

    override fun onReadCompleted(request: UrlRequest, info: UrlResponseInfo, byteBuffer: ByteBuffer) {
        events.add(Event(READ_COMPLETED, buffer = byteBuffer))
    }

    override fun onSucceeded(request: UrlRequest, info: UrlResponseInfo) {
        events.add(Event(FINISHED))
    }

    override fun onFailed(request: UrlRequest, info: UrlResponseInfo?, error: CronetException) {
        val failure = IOException("Cronet request failed", error)
        // Whatever was not delivered yet fails with the same cause.
        responseInfoFuture.setException(failure)
        bodySource.setException(failure)
        events.add(Event(FAILED, error = failure))
    }

    override fun onCanceled(request: UrlRequest, info: UrlResponseInfo?) {
        val canceled = IOException("Cronet request was canceled")
        responseInfoFuture.setException(canceled)
        bodySource.setException(canceled)
        events.add(Event(CANCELED, error = canceled))
    }

    /** Reads the body by asking Cronet for one buffer at a time. */
    private inner class CronetBodySource(private val request: UrlRequest) : Source {
        private val readBuffer: ByteBuffer = ByteBuffer.allocateDirect(BUFFER_SIZE)
        private var finished = false
        private var closed = false

        override fun read(sink: Buffer, byteCount: Long): Long {
            if (closed) throw IOException("closed")
            if (finished) return -1
            readBuffer.clear()
            if (byteCount < readBuffer.capacity()) {
                readBuffer.limit(byteCount.toInt())
            }
            request.read(readBuffer)
            val event = if (readTimeoutMillis > 0) {
                events.poll(readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            } else {
                events.take()
            }
            if (event == null) {
                request.cancel()
                throw SocketTimeoutException("No body data within $readTimeoutMillis ms")
            }
            return when (event.type) {
                READ_COMPLETED -> {
                    val data = event.buffer ?: readBuffer
                    data.flip()
                    sink.write(data).toLong()
                }
                FINISHED -> {
                    finished = true
                    -1
                }
                else -> throw (event.error as? IOException) ?: IOException(event.error)
            }
        }

        override fun timeout(): Timeout = Timeout.NONE

        override fun close() {
            if (closed) return
            closed = true
            // A body closed before its end stops the transfer.
            if (!finished) request.cancel()
        }
    }

    private companion object {
        const val READ_COMPLETED = 0
        const val FINISHED = 1
        const val FAILED = 2
        const val CANCELED = 3
        const val BUFFER_SIZE = 32 * 1024
    }
}
