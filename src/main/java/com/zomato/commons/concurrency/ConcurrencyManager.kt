package com.zomato.commons.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Shared executors for work off the main thread. */
object ConcurrencyManager {
    @JvmStatic
    val backgroundExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }
}
