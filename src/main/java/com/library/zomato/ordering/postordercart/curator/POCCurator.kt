package com.library.zomato.ordering.postordercart.curator

import com.library.zomato.ordering.postordercart.data.POCResponse
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Turns the post order cart response into the page's list items, one per snippet the renderers
 * know, in the order the server sent them.
 */
class POCCurator {
    fun curate(response: POCResponse?): List<UniversalRvData> =
        SearchResultCurator.curateSnippetList(response?.results)
}
