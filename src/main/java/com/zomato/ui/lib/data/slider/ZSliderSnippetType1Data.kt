package com.zomato.ui.lib.data.slider

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A slider row: a title over a seek bar running from [minValue] to [maxValue], at [currentValue]. */
data class ZSliderSnippetType1Data(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("min_value") val minValue: Int? = null,
    @Expose @SerializedName("max_value") val maxValue: Int? = null,
    @Expose @SerializedName("current_value") var currentValue: Int? = null
) : UniversalRvData
