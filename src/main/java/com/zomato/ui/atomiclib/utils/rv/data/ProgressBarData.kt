package com.zomato.ui.atomiclib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** A progress bar in a snippet: how far it is filled ([totalProgress], 0 to 100) and its colours. */
data class ProgressBarData(
    @SerializedName("progress") @Expose
    val totalProgress: Int? = null,
    @SerializedName("bg_color") @Expose
    val bgColorData: ColorData? = null,
    @SerializedName("progress_colors") @Expose
    val progressColors: List<ColorData>? = null
) : Serializable
