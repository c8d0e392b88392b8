/*
 * Holds the Gson model for a type-5 header, split into collapsed and expanded data read from their
 * JSON keys; GenericHeaderSnippet shows it with ZSnippetHeaderType5.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

data class HeaderSnippetDataType5(
    @Expose @SerializedName("collapsed_data") val collapsedSnippetData: CollapsedSnippetData?,
    @Expose @SerializedName("expanded_data") val expandedSnippetData: ExpandedSnippetData?
) : BaseSnippetData(), UniversalRvData, RvItemHelper
