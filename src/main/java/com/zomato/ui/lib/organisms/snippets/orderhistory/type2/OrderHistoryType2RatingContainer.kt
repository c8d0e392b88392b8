/*
 * Carries the parsed JSON for the rating section of an order history snippet: a title, a list of
 * rating snippet items, and the click actions it overrides from the interactive base snippet.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

/**
 * An absent or null rating_snippets key leaves ratingSnippet null rather than empty.
 */
data class OrderHistoryType2RatingContainer(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("rating_snippets")
    @Expose
    val ratingSnippet: List<RatingSnippetItemData>? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData()
