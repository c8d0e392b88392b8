package com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * One toolbar icon of a widgetized page: which icon it is and what a tap on it does.
 */
data class CwToolbarIconData(
    @Expose @SerializedName("icon_type") val iconType: IconType? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable
