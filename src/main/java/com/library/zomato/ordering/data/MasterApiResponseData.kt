package com.library.zomato.ordering.data

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The restaurant page's master response: the page-level parts (header, media, navigation, top
 * snippets, blockers) and the tabs, of which the menu tab carries a [ZMenuInfo]. Parts that only
 * the page's own renderers read are kept as raw JSON objects.
 */
class MasterApiResponseData(
    @SerializedName("selected_tab_id") @Expose
    val selectedTabId: String? = null,
    @SerializedName("page_header") @Expose
    val pageHeaderData: JsonObject? = null,
    @SerializedName("media_carousel") @Expose
    val mediaCarouselData: JsonObject? = null,
    @SerializedName("navigation_actions") @Expose
    val navigationActions: List<ActionItemData>? = null,
    @SerializedName("navigation_header") @Expose
    val navigationHeader: JsonObject? = null,
    @SerializedName("top_snippets") @Expose
    val topSnippets: ArrayList<SnippetResponseData>? = null,
    @SerializedName("blocker_items") @Expose
    val blockerItems: List<BlockerItemData>? = null,
    @SerializedName("tabs_metadata") @Expose
    val tabsMetadata: ResTabsMetadata? = null,
    @SerializedName("res_metadata") @Expose
    val resMetadata: JsonObject? = null,
    @SerializedName("postback_params") @Expose
    val masterPostbackParams: String? = null,
    @SerializedName("orp_config") @Expose
    val orpConfig: JsonObject? = null,
)
