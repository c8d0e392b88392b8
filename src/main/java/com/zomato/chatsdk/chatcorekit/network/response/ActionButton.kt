package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/** A button the server puts on a chat screen, and the chat action its tap runs. */
data class ActionButton(
    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("button_action")
    @Expose
    val buttonAction: ChatBaseAction? = null
) : Serializable
