package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Header of a page: title, subtitle and buttons. */
data class HeaderData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("buttons") val buttonList: List<com.zomato.ui.atomiclib.data.button.ButtonData>? = null,
    @Expose @SerializedName("bg_color") val bgColor: com.zomato.ui.atomiclib.data.ColorData? = null
) : Serializable
