package com.library.zomato.ordering.utils

import payments.zomato.commons.PaymentsTracker

/** Reports failures of the payment SDKs through the payments tracker, tagged with what failed. */
object TrackerUtils {

    @JvmStatic
    fun trackException(tracker: PaymentsTracker, exception: Exception, tag: String?) {
        tracker.logException(exception, tag)
    }
}
