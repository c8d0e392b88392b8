package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One option shown under a bot question: its label and the option data.
 */
data class ZiaViewContentDataOptions(
    @SerializedName("label")
    @Expose
    val label: TextData? = null,
    @SerializedName("data")
    @Expose
    val data: ZiaOptionData? = null
) : Serializable
