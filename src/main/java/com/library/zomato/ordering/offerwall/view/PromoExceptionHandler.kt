/*
 * A coroutine context element registered under the key passed in, acting as its
 * CoroutineExceptionHandler, with an empty handler body.
 */
package com.library.zomato.ordering.offerwall.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** Coroutine exception handler that ignores every exception. */
class PromoExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
