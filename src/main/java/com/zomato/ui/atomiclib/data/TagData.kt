package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A small coloured tag: its text on [tagColorData], with an optional image and border; a tap on it is tracked with its tracking data. */
open class TagData(
    @SerializedName("title") @Expose
    var tagText: TextData? = null,
    @SerializedName("bg_color") @Expose
    var tagColorData: ColorData? = null,
    @SerializedName("image") @Expose
    var image: ImageData? = null,
    @SerializedName("border_color") @Expose
    var borderColor: ColorData? = null,
    @SerializedName("size") @Expose
    var tagSize: String? = null,
    @SerializedName("gradient") @Expose
    var gradientColorData: GradientColorData? = null,
    @SerializedName("corner_radius") @Expose
    var cornerRadius: Float? = null,
    @SerializedName("click_action") @Expose
    var clickAction: ActionItemData? = null,
    @SerializedName("type") @Expose
    var tagType: String? = null,
    @SerializedName("tag_color") @Expose
    var tagColor: ColorData? = null,
    /** How see-through the tag is, 0 (opaque) to 1; its view's alpha is 1 minus this. */
    @SerializedName("transparency") @Expose
    var transparency: Float? = null
) : com.zomato.ui.atomiclib.uitracking.BaseTrackingData(), Serializable {
    override fun toString(): String = "TagData(tagText=$tagText, tagColorData=$tagColorData)"
}
