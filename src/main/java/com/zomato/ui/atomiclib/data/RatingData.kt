package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A star rating: its [value] out of 5 with a tag text beside the stars and a subtitle below,
 * in [tagColorData] at the size preset [tagSize].
 */
open class RatingData : Serializable {
    @SerializedName("value") @Expose
    var value: Double? = null

    @SerializedName("title") @Expose
    var tagText: TextData? = null

    @SerializedName("subtitle") @Expose
    var subtitle: TextData? = null

    @SerializedName("should_underline") @Expose
    var shouldUnderline: Boolean? = null

    @SerializedName("bg_color") @Expose
    var tagColorData: ColorData? = null

    @SerializedName("size") @Expose
    var tagSize: String? = null

    @SerializedName("container_border_color") @Expose
    var containerBorderColor: ColorData? = null

    @SerializedName("container_bg_color") @Expose
    var containerBackgroundColor: ColorData? = null
}
