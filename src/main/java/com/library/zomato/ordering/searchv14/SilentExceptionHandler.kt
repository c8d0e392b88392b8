/*
 * Coroutine exception handler whose handleException has an empty body, so any uncaught exception
 * under it causes no output and no callback.
 */
package com.library.zomato.ordering.searchv14

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SilentExceptionHandler(handlder: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(handlder),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
