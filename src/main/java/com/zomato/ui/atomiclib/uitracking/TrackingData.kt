package com.zomato.ui.atomiclib.uitracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One analytics event the server attaches to a snippet: the [table] it goes to, the
 * [trackingPayload] sent with it and its [eventNames] (the payload of each event kind).
 */
data class TrackingData(
    @SerializedName("table") @Expose
    val table: String? = null,
    @SerializedName("payload") @Expose
    var trackingPayload: String? = null,
    @SerializedName("event_names") @Expose
    val eventNames: EventNames? = null,
    @SerializedName("ping_id") @Expose
    val pingId: String? = null
) : Serializable {
    override fun toString(): String = "TrackingData(pingId=$pingId, table=$table)"

    /** The table the event goes to (the same value as [table]). */
    val tableName: String?
        get() = table

    /** The payload sent with every event of this item (the same value as [trackingPayload]). */
    var commonPayload: String?
        get() = trackingPayload
        set(value) {
            trackingPayload = value
        }

    /**
     * The payload sent for each kind of event: a tap, an impression, or any other kind named by a
     * key of [customTrackingPayload].
     */
    data class EventNames(
        @SerializedName("tap") @Expose
        val tapPayload: String? = null,
        @SerializedName("impression") @Expose
        val impressionPayload: String? = null,
        @SerializedName("custom") @Expose
        val customTrackingPayload: Map<String, String>? = null
    ) : Serializable {
        /** The payload of the event kind [key] ("tap", "impression" or a custom key), or null. */
        fun getPayload(key: String?): String? = when (key) {
            null -> null
            TAP -> tapPayload
            IMPRESSION -> impressionPayload
            else -> customTrackingPayload?.get(key)
        }

        companion object {
            const val TAP = "tap"
            const val IMPRESSION = "impression"
        }
    }
}
