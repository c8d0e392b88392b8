package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/** Server snippets an item's customisation sheet shows above ([topSnippets]) and below ([bottomSnippets]) its groups. */
class CustomizationSnippetsData(
    @SerializedName("top_snippets") @Expose
    val topSnippets: List<SnippetResponseData>? = null,
    @SerializedName("bottom_snippets") @Expose
    val bottomSnippets: List<SnippetResponseData>? = null
) : Serializable
