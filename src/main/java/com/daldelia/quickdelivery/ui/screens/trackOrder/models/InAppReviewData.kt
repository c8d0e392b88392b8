package com.daldelia.quickdelivery.ui.screens.trackOrder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The server's answer on whether to ask the user for a store review on the order tracking page,
 * and how long after the page shows to wait before asking (null lets the page pick its default).
 */
data class InAppReviewData(
    @SerializedName("is_eligible") @Expose val isEligible: Boolean = false,
    @SerializedName("delay_millis") @Expose private val delayMillis: Long? = null
) : Serializable {
    fun getDelayMillis(): Long? = delayMillis
}
