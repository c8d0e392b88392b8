package com.google.net.cronet.okhttptransport

import java.io.IOException
import okhttp3.RequestBody
import okio.Buffer
import org.chromium.net.UploadDataProvider
import org.chromium.net.UploadDataProviders

/**
 * Writes the whole body into memory first and hands Cronet the bytes, so the upload has a known
 * length and can be rewound when Cronet retries it. The write timeout does not apply, as nothing
 * waits on the network while the body is written.
 */
class DefaultRequestBodyConverter : RequestBodyConverter {
    @Throws(IOException::class)
    override fun convert(requestBody: RequestBody, writeTimeoutMillis: Int): UploadDataProvider {
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        return UploadDataProviders.create(buffer.readByteArray())
    }
}
