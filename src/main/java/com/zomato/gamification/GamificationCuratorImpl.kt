package com.zomato.gamification

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

/**
 * The curator of the trivia pages: each snippet the page sends becomes its row, and a snippet
 * that holds a list of items (a grid or carousel response) gives one row per item, in order.
 * Snippets of a kind the list cannot show are skipped.
 */
class GamificationCuratorImpl : GamificationCurator {

    override fun curate(data: List<GamificationSnippetResponseData>?): List<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        data?.forEach { snippet ->
            when (val content = snippet.snippetData) {
                is UniversalRvData -> items.add(content)
                is SnippetItemListResponse<*> -> content.itemList?.forEach { (it as? UniversalRvData)?.let(items::add) }
            }
        }
        return items
    }
}
