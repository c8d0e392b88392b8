package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A row of tabs ([tabs], their titles), [selectedPosition] the one picked. */
data class TabLayoutRvData(
    @SerializedName("tabs") @Expose
    val tabs: List<TextData>? = null,
    @SerializedName("selected_position") @Expose
    var selectedPosition: Int = 0
) : UniversalRvData, Serializable
