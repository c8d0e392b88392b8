package com.library.zomato.ordering.orderscheduling.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Answer of the scheduling slots call; [message] explains an empty answer. [title] heads the slot
 * picker and [button] confirms the picked slot.
 */
data class SchedulingTimeResponseData(
    @Expose @SerializedName("response") val responseData: ResponseData? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null
) : Serializable
