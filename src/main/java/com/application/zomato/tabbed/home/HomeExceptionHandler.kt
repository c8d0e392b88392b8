/*
 * Coroutine exception handler that hands every uncaught exception to h1.a0 and does nothing else.
 * It is registered under the CoroutineExceptionHandler key, which is where coroutine contexts look
 * it up.
 */
package com.application.zomato.tabbed.home

import com.google.android.play.core.assetpacks.h1
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class HomeExceptionHandler(key: CoroutineExceptionHandler.Key): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        h1.a0(exception)
    }
}
