package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The text the user typed into a bot text option. */
data class ZiaTextBoxRequestActionContent(
    @SerializedName("text")
    @Expose
    val text: String?
) : Serializable
