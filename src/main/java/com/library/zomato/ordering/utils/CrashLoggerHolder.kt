package com.library.zomato.ordering.utils

import com.zomato.ui.atomiclib.init.providers.AtomicLibInitProvider

/**
 * Gives views outside ordering the crash logger the app set on [AppUtils], so they can report
 * exceptions they swallow. Null until the app assigns AppUtils.crashLogger.
 */
object CrashLoggerHolder {
    val crashLogger: AtomicLibInitProvider?
        get() = AppUtils.crashLogger
}
