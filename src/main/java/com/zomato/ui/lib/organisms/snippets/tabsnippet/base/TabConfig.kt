package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** How a tab strip is laid out: tab size and mode, indicator height, margins and stickiness. [tabHeight] may be changed in place by the client. */
data class TabConfig(
    @Expose @SerializedName("tab_width") val tabWidth: Int? = null,
    @Expose @SerializedName("tab_height") var tabHeight: Int? = null,
    @Expose @SerializedName("tab_mode") val tabMode: TabMode? = null,
    @Expose @SerializedName("indicator_height") val indicatorHeight: Int? = null,
    @Expose @SerializedName("margin_start") val marginStart: Int? = null,
    @Expose @SerializedName("default_margin_end") val defaultMarginEnd: Int? = null,
    @Expose @SerializedName("should_stick_to_top_on_scroll") val shouldStickToTopOnScroll: Boolean? = null,
    @Expose @SerializedName("should_not_show_tab_ripple_color") var shouldNotShowTabRippleColor: Boolean? = null,
    /** The tabs take the height of their content; the client then sets [tabHeight] to WRAP_CONTENT. */
    @Expose @SerializedName("wrap_height") val wrapHeight: Boolean? = null
) : Serializable
