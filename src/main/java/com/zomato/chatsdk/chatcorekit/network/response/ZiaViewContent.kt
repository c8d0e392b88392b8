package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Content of a bot view: its text and the options offered with it.
 */
data class ZiaViewContent(
    @SerializedName("labels")
    @Expose
    val labels: List<TextData>? = null,
    @SerializedName("options_info")
    @Expose
    val optionsInfo: ZiaViewContentDataOptionsInfo? = null
) : Serializable
