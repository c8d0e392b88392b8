package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.Tab
import com.library.zomato.ordering.searchv14.data.SearchSnippetHeaderData
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import java.io.Serializable

/**
 * The home page response: which tab is active, the fonts of the tab titles, the bottom bar extras
 * and flags that tell the app how to treat its image cache and headers; the tabs of the bottom bar
 * with, by tab id, their badges, visibility, state and link; the floating view over the tabs, the
 * instant cart summary, the user's membership (red) data and the search deeplinks by key.
 */
class HomeData(
    @SerializedName("active_tab")
    @Expose
    val activeTab: String? = null,
    @SerializedName("bottom_bar_data")
    @Expose
    val bottomBarData: BottomBarData? = null,
    @SerializedName("selected_title_font")
    @Expose
    val selectedTitleFont: TextSizeData? = null,
    @SerializedName("unselected_title_font")
    @Expose
    val unselectedTitleFont: TextSizeData? = null,
    @SerializedName("show_lang_options")
    @Expose
    val showLangOptions: Boolean? = null,
    @SerializedName("clear_image_memory_cache")
    @Expose
    val clearImageMemoryCache: Boolean? = null,
    @SerializedName("disable_avif_headers")
    @Expose
    val disableAvifHeaders: Boolean? = null,
    @SerializedName("search_snippet_header")
    @Expose
    val searchSnippetHeaderData: SearchSnippetHeaderData? = null,
    @SerializedName("tabs")
    @Expose
    val tabs: List<Tab>? = null,
    @SerializedName("tab_badges")
    @Expose
    val tabBadgeData: HashMap<String, TagData>? = null,
    @SerializedName("tab_visibility")
    @Expose
    val tabVisibilityData: HashMap<String, Boolean>? = null,
    @SerializedName("tab_states")
    @Expose
    val tabStateData: HashMap<String, String>? = null,
    @SerializedName("tab_links")
    @Expose
    val tabLinkData: HashMap<String, ActionItemData>? = null,
    @SerializedName("tab_floating_view")
    @Expose
    val tabFloatingViewData: TabFloatingViewData? = null,
    @SerializedName("instant_cart_summary")
    @Expose
    val instantCartSummary: TextData? = null,
    @SerializedName("instant_cart")
    @Expose
    val instantCartData: ActionItemData? = null,
    @SerializedName("red_data")
    @Expose
    val redData: RedData? = null,
    @SerializedName("search_deeplinks")
    @Expose
    val searchDeeplinks: HashMap<String, String>? = null
) : Serializable
