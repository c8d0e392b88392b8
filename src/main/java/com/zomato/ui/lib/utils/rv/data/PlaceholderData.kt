package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A blank row that keeps [height] dp of space in a list, on [bgColor] when given. */
data class PlaceholderData(
    @SerializedName("height") @Expose
    val height: Int? = null,
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null
) : UniversalRvData
