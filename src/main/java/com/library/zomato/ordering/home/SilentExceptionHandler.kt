/*
 * Coroutine context element that receives uncaught coroutine exceptions and discards them, stored
 * under the CoroutineExceptionHandler key the caller supplies.
 */
package com.library.zomato.ordering.home

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SilentExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    // Exceptions are ignored on purpose.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
