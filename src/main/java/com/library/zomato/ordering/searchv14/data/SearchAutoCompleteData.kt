package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The inline completion offered for what the user is typing: [keyword] is the typed text it
 * completes, [title] the rest of the word (shown after the keyword), [searchText] the full query
 * it stands for, and [configurableLimit] the number of suggestions to ask for from now on.
 */
class SearchAutoCompleteData(
    @Expose @SerializedName("title")
    val title: TextData? = null,
    @Expose @SerializedName("keyword")
    val keyword: String? = null,
    @Expose @SerializedName("search_text")
    val searchText: TextData? = null,
    @Expose @SerializedName("configurable_limit")
    val configurableLimit: Int? = null
) : BaseTrackingData()
