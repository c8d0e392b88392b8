package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** A container animation that switches a snippet to new background and text colours. */
data class ColorSwitchData(
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null,
    @SerializedName("title_color") @Expose
    val titleColor: ColorData? = null,
    @SerializedName("subtitle_color") @Expose
    val subtitleColor: ColorData? = null,
    @SerializedName("hide_tag") @Expose
    val hideTag: Boolean? = null
) : Serializable
