package com.zomato.ui.atomiclib.snippets

import java.io.Serializable

/**
 * One item of a rating snippet: its [type] (a RATING_SNIPPET_ITEM_TYPE name) and the data of that
 * type (TagData, RatingData, BarRatingData, ...). RatingItemJsonDeserializer reads it from JSON.
 */
data class RatingSnippetItemData(
    val type: String? = null,
    val snippetData: Serializable? = null
) : Serializable {
    /** Same as [type]. */
    val ratingType: String?
        get() = type
}
