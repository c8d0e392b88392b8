package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One option picked on the item-selection page, sent with the answer: the option's ids and kind,
 * and the user's input on it (a "stepper" action carrying the count picked).
 */
data class OptionsItemSelectionV2(
    @SerializedName("id")
    @Expose
    val id: Long?,
    @SerializedName("type")
    @Expose
    val type: String?,
    @SerializedName("valueId")
    @Expose
    val valueId: String?,
    @SerializedName("action")
    @Expose
    val action: ZiaOptionInputRequestAction?
) : Serializable
