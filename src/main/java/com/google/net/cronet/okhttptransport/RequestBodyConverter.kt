package com.google.net.cronet.okhttptransport

import java.io.IOException
import okhttp3.RequestBody
import org.chromium.net.UploadDataProvider

/** Turns an OkHttp request body into the upload Cronet reads from. */
interface RequestBodyConverter {
    @Throws(IOException::class)
    fun convert(requestBody: RequestBody, writeTimeoutMillis: Int): UploadDataProvider
}
