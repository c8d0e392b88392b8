package com.google.net.cronet.okhttptransport

import org.chromium.net.CronetEngine

/**
 * Base of the factories that make a Cronet-backed OkHttp part ([I]) on [engine]; [B] is the
 * factory itself.
 */
abstract class BaseInterceptorFactory<B : BaseInterceptorFactory<B, I>, I>(
    @JvmField val engine: CronetEngine
)
