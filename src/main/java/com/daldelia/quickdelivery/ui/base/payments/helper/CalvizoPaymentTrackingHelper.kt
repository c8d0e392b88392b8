package com.daldelia.quickdelivery.ui.base.payments.helper

import com.daldelia.quickdelivery.QuickDeliveryLib
import payments.zomato.commons.PaymentsTracker

/**
 * Reports the payments SDK's exceptions of the quick-delivery screens to the host's crash logger,
 * tagged with where they happened.
 */
object CalvizoPaymentTrackingHelper : PaymentsTracker {

    override fun logException(exception: Exception, tag: String?) {
        if (tag != null) QuickDeliveryLib.getCrashLogger().log("payments: $tag")
        QuickDeliveryLib.getCrashLogger().logAndPrintException(exception)
    }
}
