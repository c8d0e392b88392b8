package com.zomato.crystal.data

import com.zomato.commons.events.EventKey
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Settings of the support chat's API calls: the base url and path prefix that errors are reported with, the
 * service and source of the current chat, and cancelling the calls of a scope.
 */
object ApiConfig : EventKey {

    /** The object itself is the event key under which the tracking page's photo picker listens. */
    override fun getKey(): String? = ApiConfig::class.java.canonicalName

    @JvmStatic
    val instance: ApiConfig
        get() = this

    /** The base url the chat calls go to; "" until the chat sets it up. */
    @JvmStatic
    var baseUrl: String = ""

    /** Prefixed to the chat paths; "" when there is none. */
    @JvmStatic
    var pathPrefix: String = ""

    /** The service the open chat screen talks to ("ticketing", ...). */
    @JvmStatic
    var serviceName: String? = null

    /** The app that opened the chat. */
    @JvmStatic
    var appSource: String? = null

    /** The payload cached for the open screen; "" clears it. */
    @JvmStatic
    var cachedValue: String? = null

    /** Cancels the calls running in [context]. */
    @JvmStatic
    fun cancel(context: CoroutineContext, cause: CancellationException?) = context.cancel(cause)

    @JvmStatic
    fun cancelContext(context: CoroutineContext, cause: CancellationException?) = cancel(context, cause)
}
