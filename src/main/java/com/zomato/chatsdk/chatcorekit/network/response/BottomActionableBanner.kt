package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A banner at the bottom of the chat window: a line of text, a button with the chat action its
 * tap runs, the background colour, and the banner's type (tracked when it shows or hides).
 */
data class BottomActionableBanner(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("action_button")
    @Expose
    val actionButton: ActionButton? = null,
    @SerializedName("bg_color")
    @Expose
    val backgroundColor: ColorData? = null,
    @SerializedName("banner_type")
    @Expose
    val bannerType: String? = null
) : Serializable
