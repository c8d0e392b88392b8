package com.zomato.ui.android.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import java.io.Serializable

/**
 * An icon of a page header's navigation bar (back button, right icons): its glyph, colours,
 * border and click action, and whether it follows the header's colour as the page scrolls.
 */
class NavigationIconData : Serializable {
    @SerializedName("code") @Expose
    var code: String? = null

    @SerializedName("color") @Expose
    var color: ColorData? = null

    @SerializedName("bg_color") @Expose
    var bgColor: ColorData? = null

    @SerializedName("border") @Expose
    var border: Border? = null

    @JvmField
    @SerializedName("click_action") @Expose
    var clickAction: ActionItemData? = null

    @SerializedName("should_change_color_on_scroll") @Expose
    var shouldChangeColorOnScroll: Boolean? = null

    /** Whether the icon shows only once the page has scrolled. */
    @SerializedName("should_show_icon_on_scroll") @Expose
    var shouldShowIconOnScroll: Boolean? = null

    fun setClickAction(clickAction: ActionItemData?) {
        this.clickAction = clickAction
    }
}
