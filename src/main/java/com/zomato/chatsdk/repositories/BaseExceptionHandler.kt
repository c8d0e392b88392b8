/*
 * Coroutine exception handler that sends every uncaught exception to CrashReporter under the fixed
 * tag "ChatSDKBaseRepo". BaseRepo.attachScope adds it to each scope it attaches.
 */
package com.zomato.chatsdk.repositories

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.CrashReporter

class BaseExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CrashReporter.logException(exception, tag = "ChatSDKBaseRepo")
    }
}
