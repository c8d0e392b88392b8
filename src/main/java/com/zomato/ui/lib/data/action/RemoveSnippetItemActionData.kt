/*
 * Action payload that names snippets by id under "snippet_ids"; it is also Serializable, so it can
 * go wherever java.io.Serializable is required.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

data class RemoveSnippetItemActionData(
    @Expose @SerializedName("snippet_ids") val snippetIds: List<String>? = null
) : Serializable, ActionData {
    override fun toString() = "RemoveSnippetItemActionData(snippetIds=$snippetIds)"
}
