package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Content of a text action: the question lines of the text input sheet and its buttons.
 */
data class TextInputActionContent(
    @SerializedName("labels")
    @Expose
    val labels: List<TextData>? = null,
    @SerializedName("buttons")
    @Expose
    val buttons: List<ZiaViewContentButton>? = null
) : Serializable
