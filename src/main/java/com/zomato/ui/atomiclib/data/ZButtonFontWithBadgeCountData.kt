package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/** An icon-font button of a header with a count badge over it; a tap runs its click action. */
open class ZButtonFontWithBadgeCountData(
    @SerializedName("icon") @Expose
    val iconData: IconData? = null,
    @SerializedName("badge_count") @Expose
    val badgeCount: Int? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null
) : BaseTrackingData(), Serializable
