/*
 * Coroutine exception handler that reports every exception it receives with the
 * send_deeplink_message tag. Unlike the bot retry handler, it does not skip CancellationException.
 */
package com.zomato.chatsdk.activities.fragments

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.report

/**
 * Reports failures while sending a deeplink message.
 */
internal class DeeplinkMessageExceptionHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.report(tag = "send_deeplink_message")
    }
}
