package com.application.zomato.zomatoPayV2.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * The header of the dining payment status page: its icon, the large header shown while the
 * page is expanded and the action its tap runs. Without an expanded header the page does not collapse.
 */
data class ZPayDiningStatusPageHeader(
    @SerializedName("icon")
    @Expose
    val iconData: IconData? = null,

    @SerializedName("expanded_header")
    @Expose
    val expandedHeader: ZPayDiningStatusExpandedHeader? = null,

    @SerializedName("collapsed_header")
    @Expose
    val collapsedHeader: ZPayDiningStatusCollapsedHeader? = null,

    /** What tapping the header's action runs. */
    @SerializedName("click_action")
    @Expose
    val actionItemData: ActionItemData? = null
) : Serializable
