package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** Empty space between two groups of rows: [height] dp tall, filled with [bgColor] when given. */
data class GroupedSpacingData(
    @SerializedName("height") @Expose
    val height: Int? = null,
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null
) : UniversalRvData, Serializable
