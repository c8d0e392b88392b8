/*
 * Coroutine context element that, once added to a launch context, receives that coroutine's
 * uncaught exceptions and passes each one to h1.a0 unchanged.
 */
package com.library.zomato.ordering.nitro.cart.instruction

import com.google.android.play.core.assetpacks.h1
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        h1.a0(exception)
    }
}
