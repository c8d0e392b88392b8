package com.application.zomato.user.drawer.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** One row of a drawer list: its title, leading icon, trailing tag and what a tap on it does. */
class DrawerItem(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("icon") @Expose
    val icon: IconData? = null,
    @SerializedName("tag") @Expose
    val tag: TagData? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null
) : BaseTrackingData()
