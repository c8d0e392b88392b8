package com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The toolbar a widgetized page asks for: its title, how raised it sits, the icon on the left and
 * the icons on the right.
 */
data class CwPageLevelToolBarConfig(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("elevation") val elevation: ElevationType? = null,
    @Expose @SerializedName("left_icon") val leftIcon: CwToolbarIconData? = null,
    @Expose @SerializedName("right_icon") val rightIcon: List<CwToolbarIconData>? = null
) : Serializable
