package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A chat screen's header as the server sends it: title, subtitle, picture and the icons at its
 * end, each with the chat action its tap runs. The screens turn it into their header view's data.
 */
data class ChatHeaderResponseData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("right_icons")
    @Expose
    val rightIcons: List<HeaderIcon>? = null
) : Serializable {
    /** An icon at the header's end and its action. */
    data class HeaderIcon(
        @SerializedName("icon")
        @Expose
        val icon: IconData? = null,
        @SerializedName("action")
        @Expose
        val action: ChatBaseAction? = null
    ) : Serializable
}
