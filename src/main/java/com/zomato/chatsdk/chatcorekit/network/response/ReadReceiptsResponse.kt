/*
 * Gson maps a read-receipt answer onto three levels: the top object with its success flag,
 * ReceiptEvents wrapping the list, and one ReadEvent per reader. Every field defaults to null, so
 * any missing key leaves its value null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Who has read a message, and when. */
data class ReadReceiptsResponse(
    @SerializedName("success")
    @Expose
    val success: Boolean? = null,
    @SerializedName("events")
    @Expose
    val events: ReceiptEvents? = null
) : Serializable {

    /**
     * Mirrors the JSON nesting events.readEvents, so an absent key leaves readEvents null rather
     * than empty. The clientId here is a String, unlike the Integer clientId in ParticipantList.
     */
    data class ReceiptEvents(
        @SerializedName("readEvents")
        @Expose
        val readEvents: List<ReadEvent>? = null
    ) : Serializable

    /** One reader: ids, name, picture, and the time of reading (epoch millis, as text). */
    data class ReadEvent(
        @SerializedName("userId")
        @Expose
        val userId: String? = null,
        @SerializedName("clientId")
        @Expose
        val clientId: String? = null,
        @SerializedName("userName")
        @Expose
        val userName: String? = null,
        @SerializedName("photoUrl")
        @Expose
        val photoUrl: String? = null,
        @SerializedName("timestamp")
        @Expose
        val timestamp: String? = null
    ) : Serializable
}
