package com.zomato.ui.atomiclib.uitracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One analytics event the server attaches to a snippet: the [table] it goes to, its
 * [eventNames] (a JSON object of event kind to name) and the [trackingPayload] sent with it.
 */
data class TrackingData(
    @SerializedName("event_names") @Expose
    val eventNames: String? = null,
    @SerializedName("payload") @Expose
    val trackingPayload: String? = null,
    @SerializedName("ping_id") @Expose
    val pingId: String? = null,
    @SerializedName("table") @Expose
    val table: String? = null
) : Serializable {
    override fun toString(): String = "TrackingData(pingId=$pingId, table=$table)"
}
