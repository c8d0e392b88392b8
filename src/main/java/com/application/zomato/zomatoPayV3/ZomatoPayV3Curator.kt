package com.application.zomato.zomatoPayV3

import com.zomato.ui.atomiclib.data.IdentificationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The pay cart page's curator: the rows of [processor], plus the partial updates of rows already shown.
 * An update is a pair of a snippet id and the payload its row is rebound with; matched rows start their
 * shimmer until the refreshed page replaces them.
 */
class ZomatoPayV3Curator(processor: CartItemsProcessor = SnippetCuratorImpl()) : CartItemsProcessor by processor {

    /** The positions in [items] of the rows named in [updates], each with its payload. */
    fun getPayloadUpdates(items: List<UniversalRvData>, updates: Set<Pair<String, String>>): List<Pair<Int, Any>> {
        val ids = updates.map { it.first }.toSet()
        startShimmerForIndexes(ArrayList(items), ids)
        return items.withIndex().mapNotNull { (index, item) ->
            val id = (item as? IdentificationHolder)?.identificationData?.id
            updates.firstOrNull { it.first == id }?.let { Pair(index, it.second as Any) }
        }
    }

    /** [snippet], its shimmer started when [updates] name it. */
    fun getUpdatedStickySnippet(snippet: SnippetResponseData, updates: Set<Pair<String, String>>): SnippetResponseData =
        startShimmerForSnippet(snippet, updates.map { it.first }.toSet())
}
