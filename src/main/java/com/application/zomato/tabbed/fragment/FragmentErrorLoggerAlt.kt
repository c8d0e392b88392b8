/*
 * Coroutine exception handler that passes each exception it receives to h1.a0 and does not use the
 * context argument.
 */
package com.application.zomato.tabbed.fragment

import com.google.android.play.core.assetpacks.h1
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The element is registered under the caller's CoroutineExceptionHandler.Key, so a coroutine
 * context holding it uses it for uncaught exceptions.
 */
class FragmentErrorLoggerAlt(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        h1.a0(exception)
    }
}
