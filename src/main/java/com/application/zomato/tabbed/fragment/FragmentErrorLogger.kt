/*
 * Coroutine exception handler that hands every exception reaching it to h1.a0 and ignores the
 * coroutine context it came from.
 */
package com.application.zomato.tabbed.fragment

import com.google.android.play.core.assetpacks.h1
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller supplies the key, so the element is stored under CoroutineExceptionHandler.Key and
 * coroutines can find it as their handler.
 */
class FragmentErrorLogger(key: CoroutineExceptionHandler.Key) :
   AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        h1.a0(exception)
    }
}
