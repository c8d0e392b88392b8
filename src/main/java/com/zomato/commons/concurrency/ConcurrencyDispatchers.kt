package com.zomato.commons.concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch as startJob
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Application-wide coroutine scopes for work that outlives a screen.
 */
object ConcurrencyDispatchers {

    @JvmStatic
    val backgroundScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmStatic
    val io: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Starts [block] in the background scope with [context] added. */
    @JvmStatic
    fun launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        backgroundScope.startJob(context, block = block)
}
