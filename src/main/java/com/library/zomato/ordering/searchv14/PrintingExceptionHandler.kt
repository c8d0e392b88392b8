/*
 * Coroutine exception handler that only prints the stack trace of each uncaught exception, so
 * nothing else happens on failure.
 */
package com.library.zomato.ordering.searchv14

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PrintingExceptionHandler(handlder: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(handlder),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
