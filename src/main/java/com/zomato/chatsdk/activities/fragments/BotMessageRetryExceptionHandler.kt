/*
 * Coroutine exception handler, installed under the given key, that reports uncaught failures of
 * bot message retry coroutines with the bot_message_retry tag.
 */
package com.zomato.chatsdk.activities.fragments

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.report

/**
 * Reports failures while retrying bot messages; cancellations are ignored.
 */
internal class BotMessageRetryExceptionHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation is expected when the launching scope ends, so it returns before reporting.
        if (exception is CancellationException) return
        exception.report(tag = "bot_message_retry")
    }
}
