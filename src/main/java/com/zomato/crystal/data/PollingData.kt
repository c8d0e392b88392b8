package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How often the tracking page asks for a fresh state while it has no live (MQTT) connection:
 * [pollingTime] is the wait in seconds before the next refresh; null or zero and below means the
 * page does not poll.
 */
data class PollingData(
    @SerializedName("polling_time")
    @Expose
    val pollingTime: Long? = null,
) : Serializable
