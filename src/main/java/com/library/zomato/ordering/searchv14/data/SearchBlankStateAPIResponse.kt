package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/** What the search page shows before anything is typed; [tabData] names the result tab it is for. */
class SearchBlankStateAPIResponse(
    @SerializedName("tab_data") @Expose
    val tabData: TabData? = null,
    /** The tab strip of the search page (its snippetData is a tab snippet). */
    @SerializedName("tab_snippet") @Expose
    val tabSnippet: SnippetResponseData? = null,
    /** The inline completion to show in the search bar, if any. */
    @SerializedName("auto_complete") @Expose
    val autoComplete: SearchAutoCompleteData? = null
) : Serializable {

    /** The result tab of the blank state, by [resultTabId]. */
    class TabData(
        @SerializedName("result_tab_id") @Expose
        val resultTabId: String? = null
    ) : Serializable
}
