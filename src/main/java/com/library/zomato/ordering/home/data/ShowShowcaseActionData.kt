package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.lib.snippets.SnippetResponseData

/** Opens the showcase page with the [showcase] snippet for the entity [entityId]. */
data class ShowShowcaseActionData(
    @Expose @SerializedName("showcase")
    val showcase: SnippetResponseData? = null,
    @Expose @SerializedName("entity_id")
    val entityId: String? = null
) : ActionData
