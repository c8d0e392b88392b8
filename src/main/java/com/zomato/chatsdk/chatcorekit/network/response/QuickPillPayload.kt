package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * One quick reply pill: its button and the action it runs.
 */
data class QuickPillPayload(
    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("action")
    @Expose
    val action: ChatBaseAction? = null
) : Serializable
