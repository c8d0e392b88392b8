package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Content of a toast action: lines shown in the banner under the chat and its buttons (only the
 * first is used). Without labels the banner is hidden.
 */
data class ToastActionContent(
    @SerializedName("labels")
    @Expose
    val labels: List<TextData>? = null,
    @SerializedName("buttons")
    @Expose
    val buttons: List<ZiaViewContentButton>? = null
) : Serializable
