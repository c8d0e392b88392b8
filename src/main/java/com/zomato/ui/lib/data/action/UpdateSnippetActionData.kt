package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Replaces a snippet on the page with [data] (a server snippet) or [rvItemData]. */
data class UpdateSnippetActionData(
    @Expose @SerializedName("data") val data: com.zomato.ui.lib.snippets.SnippetResponseData? = null,
    val rvItemData: com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData? = null
) : ActionData, Serializable
