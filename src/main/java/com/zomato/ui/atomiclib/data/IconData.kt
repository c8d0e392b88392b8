package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * An icon of the icon font, given by its glyph [code], with its colour, size and click action.
 * [fontSize] is a text size in sp, or a dimension resource id. Its tracking lists and flags
 * (e.g. "tracking_data", "disable_click_tracking") are kept by [BaseTrackingData].
 */
open class IconData(
    @SerializedName("code") @Expose
    var code: String? = null,
    @SerializedName("font_size") @Expose
    var fontSize: Int? = null,
    @SerializedName("size") @Expose
    var size: Int? = null,
    @SerializedName("color") @Expose
    var color: ColorData? = null,
    @SerializedName("bg_color") @Expose
    var bgColor: ColorData? = null,
    @SerializedName("click_action") @Expose
    var clickAction: ActionItemData? = null,
    @SerializedName("border") @Expose
    var border: com.zomato.ui.atomiclib.data.image.Border? = null,
    @SerializedName("id") @Expose
    var id: String? = null
) : BaseTrackingData(), Serializable {

    /** Same as [code]. */
    var _code: String?
        get() = code
        set(value) {
            code = value
        }

    override fun toString(): String = "IconData(code=$code, color=$color, size=$size)"
}
