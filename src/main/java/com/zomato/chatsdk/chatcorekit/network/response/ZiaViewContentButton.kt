package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * A button inside an action's content, with the chat action its tap runs.
 */
data class ZiaViewContentButton(
    @SerializedName("button")
    @Expose
    val buttonData: ButtonData? = null,
    @SerializedName("action")
    @Expose
    val action: ChatBaseAction? = null
) : Serializable
