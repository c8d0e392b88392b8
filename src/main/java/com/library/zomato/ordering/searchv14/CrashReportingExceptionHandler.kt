/*
 * Coroutine exception handler that passes every uncaught exception to h1.a0 and ignores the
 * context, keyed by the key given as handlder.
 */
package com.library.zomato.ordering.searchv14

import com.google.android.play.core.assetpacks.h1
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CrashReportingExceptionHandler(handlder: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(handlder), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        h1.a0(exception)
    }
}
