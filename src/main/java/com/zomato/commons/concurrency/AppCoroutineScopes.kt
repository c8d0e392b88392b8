package com.zomato.commons.concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Coroutine scopes that live as long as the app. */
object AppCoroutineScopes {
    /** For background work (disk, counting); a failing child does not cancel the others. */
    @JvmStatic
    val backgroundScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
