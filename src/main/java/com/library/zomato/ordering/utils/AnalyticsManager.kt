package com.library.zomato.ordering.utils

import com.zomato.ui.atomiclib.init.providers.AtomicLibInitProvider

/**
 * Where the ordering screens find the app's analytics: the provider the app hands the kits at
 * start ([AppUtils.crashLogger]); null until then, and then nothing is tracked.
 */
object AnalyticsManager {
    val initProvider: AtomicLibInitProvider?
        get() = AppUtils.crashLogger
}
