package com.library.zomato.ordering.feedback.curator

import com.library.zomato.ordering.feedback.data.FeedbackItem
import com.library.zomato.ordering.feedback.data.FeedbackReviewInputItem
import com.library.zomato.ordering.feedback.data.FeedbackReviewInputV2Item
import com.library.zomato.ordering.feedback.snippets.data.FeedbackReviewInputSnippetData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Turns the items of a feedback page response into the rows of the page. */
class FeedbackCurator {

    /** The rows of [items], in order; items of a type the page cannot show are left out. */
    fun curate(items: List<FeedbackItem>): List<UniversalRvData> = items.mapNotNull { curateItem(it) }

    /**
     * For a response that patches the page: each new row paired with the position of the row of
     * the same kind in [currentItems] that it replaces (the n-th row of a kind replaces the n-th
     * current row of that kind). Rows with no counterpart are dropped.
     */
    fun getUpdatedItems(currentItems: List<*>?, items: List<FeedbackItem>): List<Pair<Int, UniversalRvData>> {
        if (currentItems == null) return emptyList()
        val used = HashSet<Int>()
        val updates = ArrayList<Pair<Int, UniversalRvData>>()
        for (row in curate(items)) {
            val index = currentItems.indices.firstOrNull { i ->
                i !in used && currentItems[i]?.javaClass == row.javaClass
            } ?: continue
            used.add(index)
            updates.add(index to row)
        }
        return updates
    }

    private fun curateItem(item: FeedbackItem): UniversalRvData? = when (val data = item.data) {
        is FeedbackReviewInputItem -> FeedbackReviewInputSnippetData(
            heading = ZTextData.create(23, data.title),
            placeHolder = ZTextData.create(13, data.placeholder),
            isVisible = true,
            journeyConfig = data.journeyConfig,
            minCharLimit = data.minCharLimit ?: 50
        )
        is FeedbackReviewInputV2Item -> FeedbackReviewInputSnippetData(
            placeHolder = ZTextData.create(13, data.placeholder),
            isVisible = true,
            journeyConfig = data.journeyConfig
        )
        else -> null
    }
}
