package com.calvizo.calvizoCommonsKit.network.helpers

import com.zomato.commons.network.NetworkLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine exception handlers for the kit's background work: every uncaught exception is logged
 * through the network layer's logger, then handed to the caller's block.
 */
object ExceptionHandlerHelper {

    @JvmStatic
    fun getExceptionHandler(onException: (CoroutineContext, Throwable) -> Unit): CoroutineExceptionHandler =
        CoroutineExceptionHandler { context, throwable ->
            NetworkLogger.logger.logAndPrintException(throwable)
            onException(context, throwable)
        }

    @JvmStatic
    fun createExceptionHandler(onException: (Throwable) -> Unit): CoroutineExceptionHandler =
        getExceptionHandler { _, throwable -> onException(throwable) }
}
