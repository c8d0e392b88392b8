package com.zomato.ui.lib.organisms.snippets.crystal.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A crystal (order tracking) snippet: title and subtitle beside a left image or icon, a right
 * icon and tag, a top-right button, and optional top-left and footer images.
 */
open class CrystalSnippetDataType6 : BaseTrackingData(), UniversalRvData {
    @Expose @SerializedName("title") val title: TextData? = null
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null
    @Expose @SerializedName("left_image") val leftImage: ImageData? = null
    @Expose @SerializedName("left_icon") val leftIconData: IconData? = null
    @Expose @SerializedName("right_icon") val rightIconData: IconData? = null
    @Expose @SerializedName("right_tag") val rightTag: TagData? = null
    @Expose @SerializedName("top_right_button") val topRightButton: ButtonData? = null
    @Expose @SerializedName("top_left_image") val topLeftImage: ImageData? = null
    @Expose @SerializedName("left_footer_image") val leftFooterImage: ImageData? = null
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    @Expose @SerializedName("right_composite_icon") val rightCompositeIconData: CompositeIconData? = null
    @Expose @SerializedName("bottom_container") val bottomMessageContainer: BottomMessageContainer? = null
}
