/*
 * Joins both snippet requests in one interface, as two separate callbacks with no shared state.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A page that updates or removes its snippets on request. */
interface SnippetActionListener {
    /**
     * The signature matches UpdateSnippetListener.updateSnippet, so a class implementing both
     * interfaces satisfies both with one method.
     */
    fun updateSnippet(updateSnippetActionData: UpdateSnippetActionData)
    fun removeSnippetItems(removeSnippetItemActionData: RemoveSnippetItemActionData)
}
