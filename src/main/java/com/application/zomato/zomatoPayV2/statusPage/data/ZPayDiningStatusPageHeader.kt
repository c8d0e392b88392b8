package com.application.zomato.zomatoPayV2.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

/**
 * The header of the dining payment status page: its icon and the large header shown while the
 * page is expanded. Without an expanded header the page does not collapse.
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
    val collapsedHeader: ZPayDiningStatusCollapsedHeader? = null
) : Serializable
