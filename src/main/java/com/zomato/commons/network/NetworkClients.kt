package com.zomato.commons.network

import com.zomato.commons.network.interceptors.ContentDecodingInterceptor
import com.zomato.commons.network.retrofit.RetrofitHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The OkHttp client of each network tag ("Zomato", "CHAT", ...). Every client sends the common request headers
 * and those [RetrofitHelper.setup] registered for its tag; the Retrofit services of a tag use its client.
 */
object NetworkClients {

    /** The clients made so far, by tag. */
    @JvmStatic
    val clients: MutableMap<String, OkHttpClient> = ConcurrentHashMap()

    @JvmStatic
    fun clientFor(tag: String): OkHttpClient = clients.getOrPut(tag) {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(RetrofitHelper.headersInterceptor(tag))
            .addInterceptor(ContentDecodingInterceptor())
            .build()
    }

    /** Runs [request] with the "Zomato" client; null when it could not be sent. */
    @JvmStatic
    fun execute(request: Request): Response? = try {
        clientFor(RetrofitHelper.DEFAULT_TAG).newCall(request).execute()
    } catch (e: java.io.IOException) {
        NetworkLogger.crashLogger?.logAndPrintException(e)
        null
    }
}
