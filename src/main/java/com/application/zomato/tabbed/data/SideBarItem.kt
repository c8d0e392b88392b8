package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One side bar item: an icon with a title under it, and what a tap on it does.
 */
class SideBarItem(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("icon")
    @Expose
    val iconData: IconData? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null
) : Serializable
