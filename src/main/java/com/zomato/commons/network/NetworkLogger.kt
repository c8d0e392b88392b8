package com.zomato.commons.network

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Where the network layer reports exceptions and request/response logs (the application may set
 * [crashLogger]; by default exceptions go to the log), and the [NetworkConfig] of each network tag.
 */
object NetworkLogger {

    interface CrashLogger {
        val isEnabled: Boolean
        fun logAndPrintException(t: Throwable?)
        fun logRequestResponse(request: Any?, response: Any?)

        /** Hears each request as the network layer starts it; by default nothing is done. */
        fun onRequestStarted(request: okhttp3.Request) {}

        /** The kind of app sending requests, for request metrics; null when the app doesn't say. */
        fun getAppType(): String? = null

        /** The app's version name, for request metrics; null when the app doesn't say. */
        fun getAppVersion(): String? = null

        /** The user's country id, for request metrics; null when unknown. */
        fun getCountryId(): Int? = null

        /** Which part of the app sent the request to [url]; null when unknown. */
        fun getRequestSource(url: okhttp3.HttpUrl): String? = null
    }

    private val defaultLogger = object : CrashLogger {
        override val isEnabled: Boolean = true
        override fun logAndPrintException(t: Throwable?) {
            Log.e("NetworkLogger", t?.message ?: "error", t)
        }

        override fun logRequestResponse(request: Any?, response: Any?) {
            Log.d("NetworkLogger", "$request -> $response")
        }
    }

    @JvmStatic
    var crashLogger: CrashLogger? = defaultLogger

    @JvmStatic
    val logger: CrashLogger
        get() = crashLogger ?: defaultLogger

    @JvmStatic
    val communicator: CrashLogger?
        get() = crashLogger

    @JvmStatic
    val networkListener: CrashLogger
        get() = logger

    /** The settings of each network tag, made on first use. */
    @JvmStatic
    val configMap: MutableMap<String, NetworkConfig> = ConcurrentHashMap()

    @JvmStatic
    fun getConfig(tag: String): NetworkConfig = configMap.getOrPut(tag) { NetworkConfig() }

    @JvmStatic
    fun configFor(tag: String): NetworkConfig = getConfig(tag)

    @JvmStatic
    fun getServiceConfig(tag: String): NetworkConfig = getConfig(tag)

    @JvmStatic
    fun getAppName(tag: String): String = getConfig(tag).name

    @JvmStatic
    fun getAppType(tag: String): String = getConfig(tag).appType

    @JvmStatic
    fun getNetworkId(tag: String): String? = getConfig(tag).networkId

    /** Whether this is a beta build; builds made here are not. */
    @JvmStatic
    fun isBeta(): Boolean = false

    /** Whether this is a developer build; builds made here are not. */
    @JvmStatic
    fun isDev(): Boolean = false

    /** The base url that requests of [tag] go to. */
    @JvmStatic
    fun getUrl(tag: String): String = getConfig(tag).baseUrl
}
