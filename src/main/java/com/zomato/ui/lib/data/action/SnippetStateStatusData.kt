package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Sets the state of one interactive item inside a snippet. */
data class SnippetStateStatusData(
    @Expose @SerializedName("snippet_id") val snippetId: String? = null,
    @Expose @SerializedName("interactive_item_id") val interactiveItemId: String? = null,
    @Expose @SerializedName("state") val state: String? = null,
    /** Runs once the item's state is updated. */
    @Expose @SerializedName("success_action") val successAction: com.zomato.ui.atomiclib.data.action.ActionItemData? = null
) : ActionData, Serializable
