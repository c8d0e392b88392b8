package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The count the user set on a bot stepper option. */
data class ZiaStepperRequestActionContent(
    @SerializedName("count")
    @Expose
    val count: Int?
) : Serializable
