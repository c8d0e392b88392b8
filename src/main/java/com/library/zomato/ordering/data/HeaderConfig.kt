package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** How the top of the menu behaves: its tabs, the category rail and the sticky header. */
data class HeaderConfig(
    @Expose @SerializedName("should_hide_menu_tabs") val shouldHideMenuTabs: Boolean? = null,
    @Expose @SerializedName("should_show_category_rail") val shouldShowCategoryRail: Boolean? = null,
    @Expose @SerializedName("show_sticky_category_header") val showStickyCategoryHeader: Boolean? = null,
    @Expose @SerializedName("use_sticky_menu_tabs") val useStickyMenuTabs: Boolean? = null
) : Serializable
