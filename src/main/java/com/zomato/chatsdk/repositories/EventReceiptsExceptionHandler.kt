/*
 * Coroutine exception handler for event-receipt calls. It only logs the uncaught exception to
 * CrashReporter, tagged with the event-receipts path.
 */
package com.zomato.chatsdk.repositories

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.zomato.crystal.data.ApiConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.CrashReporter

class EventReceiptsExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // With a prefix such as "v2", the tag becomes "v2/user/users/event-receipts". With an
        // empty prefix, the bare path is used and no leading slash is added.
        val path: String = if (ApiConfig.pathPrefix != "") arrayOf(ApiConfig.pathPrefix, "user/users/event-receipts").joinToString("/")
        else "user/users/event-receipts"
        CrashReporter.logException(exception, path)
    }
}
