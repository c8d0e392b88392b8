package com.zomato.commons.perftrack

/** Records that a named moment (e.g. a page rendered) was reached; see [PerfTracker]. */
object LogPerfHelper {
    @JvmStatic
    fun log(name: String) = PerfTracker.track(name)
}
