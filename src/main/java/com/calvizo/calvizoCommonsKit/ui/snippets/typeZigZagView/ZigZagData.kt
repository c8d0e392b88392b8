package com.calvizo.calvizoCommonsKit.ui.snippets.typeZigZagView

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A zigzag (torn-edge) separator row, filled with [bgColor] (an ARGB colour) when given. */
data class ZigZagData(
    @Expose @SerializedName("bg_color") val bgColor: Long? = null
) : UniversalRvData, Serializable
