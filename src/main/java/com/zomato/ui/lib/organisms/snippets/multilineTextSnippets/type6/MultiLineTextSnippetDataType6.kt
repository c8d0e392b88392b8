package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import java.io.Serializable

/**
 * Multi-line text snippet (type 6): a title and subtitle over a middle container of text lines
 * that expands and collapses on tap.
 */
data class MultiLineTextSnippetDataType6(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,
    @Expose
    @SerializedName("mid_container")
    val midContainer: MidContainer? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
) : BaseSnippetData(), Serializable {

    /** The expandable middle part: its title, the lines it shows when expanded, and 1 when expanded, 0 when not. */
    data class MidContainer(
        @Expose
        @SerializedName("title")
        val titleData: TextData? = null,
        @Expose
        @SerializedName("items")
        val items: List<TextData>? = null,
        @Expose
        @SerializedName("is_expanded")
        var isExpanded: Int? = null,
    ) : Serializable
}
