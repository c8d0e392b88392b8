package com.zomato.commons.logging

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Logs the uncaught exceptions of the coroutines it is added to (as their exception handler), under [tag]
 * ("ZLogger" when null), so a failing background task does not crash the app.
 */
open class ZLogger(private val tag: String?) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(tag ?: "ZLogger", exception.message ?: exception.javaClass.simpleName, exception)
    }
}
