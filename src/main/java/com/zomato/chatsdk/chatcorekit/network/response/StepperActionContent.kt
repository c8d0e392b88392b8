package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Content of a "stepper" action: the count the stepper starts at and its state (type, label and
 * colours).
 */
data class StepperActionContent(
    @SerializedName("init_value")
    @Expose
    val initValue: Int? = null,
    @SerializedName("state")
    @Expose
    val state: ZiaStepperActionState? = null
) : Serializable
