/*
 * Coroutine exception handler that ignores every exception it receives; it is registered under
 * whatever CoroutineContext.Key the caller passes.
 */
package com.zomato.commons.network.certificatePinning

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SilentExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {}
    }
