package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One progress popup of SubmitPopupConfig. Every field is optional; each missing one falls back
 * on its own to the screen's default, so a config may set only a title.
 */
data class ProgressPopupConfig(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subTitle: TextData? = null,
    @SerializedName("icon")
    @Expose
    val icon: IconData? = null,
    @SerializedName("track_color")
    @Expose
    val trackColor: ColorData? = null,
    @SerializedName("indicator_color")
    @Expose
    val indicatorColor: ColorData? = null,
    @SerializedName("positive_button")
    @Expose
    val positiveButton: ButtonData? = null,
    @SerializedName("neutral_button")
    @Expose
    val neutralButton: ButtonData? = null
) : Serializable
