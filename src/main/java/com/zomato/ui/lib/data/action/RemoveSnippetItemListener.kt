/*
 * Screens implement its single callback, which takes the same RemoveSnippetItemActionData type as
 * the other removal listeners.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Implemented by screens that can remove snippets. */
interface RemoveSnippetItemListener {
    fun removeSnippetItem(removeSnippetItemActionData: RemoveSnippetItemActionData)
}
