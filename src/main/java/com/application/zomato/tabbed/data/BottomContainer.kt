package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * The tappable strip at the bottom of the drawer header, with the action of a tap.
 */
class BottomContainer(
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null
) : Serializable
