/*
 * Gson model for the search bar snippet: each field is marked @Expose, maps to a JSON key through
 * @SerializedName, and defaults to null. QdSearchBar.setData reads elevation and layoutConfigData.
 * The two click-action fields override InteractiveBaseSnippetData's, and UniversalRvData lets the
 * model sit in recycler list data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.searchBar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class QdSearchBarData(
    @Expose
    @SerializedName("icon")
    val iconData: IconData? = null,
    @Expose
    @SerializedName("elevation")
    val elevation: Int? = null,
    @Expose
    @SerializedName("layout_config_data")
    val layoutConfigData: LayoutConfigData? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData?>? = null,
) : InteractiveBaseSnippetData(), UniversalRvData
