/*
 * Holds a dish name and its numeric rating as one recycler-view list item.
 */
package com.library.zomato.ordering.feed.snippet.model

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class FeedSnippetTypeDishRatingData(
    val dishName: TextData,
    val rating: Double) : UniversalRvData
