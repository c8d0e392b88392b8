package com.library.zomato.ordering.searchv14.source.curators

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Snippet curation as the search and home lists call it when one snippet is updated in place: the
 * rows of the given server snippets, in order (see [SearchItemCurator.curateSnippets]).
 */
object SearchSnippetCurator {

    @JvmStatic
    fun curate(list: List<SnippetResponseData?>?): ArrayList<UniversalRvData> =
        SearchItemCurator.curateSnippets(list)

    @JvmStatic
    fun curateSnippets(list: List<SnippetResponseData?>?): ArrayList<UniversalRvData> =
        SearchItemCurator.curateSnippets(list)
}
