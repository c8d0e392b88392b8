package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data of a shared place: its coordinates and a map snapshot of it.
 */
data class LocationMessageData(
    @SerializedName("latitude")
    @Expose
    val latitude: Double? = null,
    @SerializedName("longitude")
    @Expose
    val longitude: Double? = null,
    @SerializedName("url")
    @Expose
    val url: String? = null
) : Serializable
