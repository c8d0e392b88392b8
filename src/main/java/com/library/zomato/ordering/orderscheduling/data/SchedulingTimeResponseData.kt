package com.library.zomato.ordering.orderscheduling.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Answer of the scheduling slots call; [message] explains an empty answer. */
data class SchedulingTimeResponseData(
    @Expose @SerializedName("response") val responseData: ResponseData? = null,
    @Expose @SerializedName("message") val message: String? = null
) : Serializable
