package com.application.zomato.pro.common

import com.library.zomato.jumbo2.tables.event.AnalyticsEventBuilder
import com.library.zomato.ordering.data.pro.ProApplyActivationCodeActionData

/** Tracks the steps of the Pro membership flows. */
object ProTrackingHelper {

    /** Sent when an activation code is applied from the activation code sheet: the code and the sheet's title. */
    @JvmStatic
    fun trackActivationCodeApplied(data: ProApplyActivationCodeActionData?, promoCode: String?) {
        AnalyticsEventBuilder().apply {
            eName = "ProActivationCodeApplied"
            setVar(1, promoCode ?: "")
            setVar(2, data?.title?.text ?: "")
        }.send()
    }
}
