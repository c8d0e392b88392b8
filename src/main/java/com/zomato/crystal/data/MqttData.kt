package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.android.aerobar.AerobarApiResponse
import java.io.Serializable

/**
 * How the order tracking page listens for pushes about its order: the channels (MQTT topics) to
 * subscribe to and the client credentials, in the shape the aerobar's channels come in.
 */
data class MqttData(
    @SerializedName("subscriber_channel")
    @Expose
    val subscriberChannel: AerobarApiResponse.SubscriberChannel? = null
) : Serializable
