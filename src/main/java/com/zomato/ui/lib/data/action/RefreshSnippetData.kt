package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Asks the page of [sourceId] to refresh its snippets; [snippetId], when given, names the one snippet to refresh. */
data class RefreshSnippetData(
    val sourceId: String? = null,
    val shouldShowLoader: Boolean = false,
    @SerializedName("snippet_id") @Expose
    val snippetId: String? = null
) : Serializable
