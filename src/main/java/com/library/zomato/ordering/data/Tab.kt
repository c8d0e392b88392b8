package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import java.io.Serializable

/**
 * A bottom-bar tab of the home page. The server id is kept as sent; [id] and [tabEnum] map it to
 * a [TabEnum], an unknown id giving TAB_TYPE_INVALID.
 */
class Tab(
    @SerializedName("id")
    @Expose
    private val tabId: String? = null,
    @SerializedName("subtabs")
    @Expose
    var subtabs: List<Subtab>? = null,
    @SerializedName("subtabs_v2")
    @Expose
    val subTabsV2: SubTabsV2? = null,
    @SerializedName("track_id")
    @Expose
    val trackId: String? = null,
    @SerializedName("highlight_checksum")
    @Expose
    val highlightChecksum: String? = null,
    @SerializedName("highlight_data")
    @Expose
    val highlightNetworkData: TabHighlightNetworkData? = null,
    /** How the tab's sub tab row behaves (e.g. whether it sticks to the top on scroll). */
    @SerializedName("subtab_config")
    @Expose
    val subTabConfig: TabConfig? = null,
    /** The tab's title in the bottom bar. */
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    /** The action a tap on the tab runs (e.g. opening a story). */
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null
) : Serializable {

    /** The sub pages given as a snippet; [data] is the parsed snippet. */
    class SubTabsV2(
        @SerializedName("data")
        @Expose
        val data: Any? = null
    ) : Serializable

    val tabEnum: TabEnum
        get() = TabEnum.values().firstOrNull { it.id == tabId } ?: TabEnum.TAB_TYPE_INVALID

    val id: TabEnum?
        get() = tabEnum
}
