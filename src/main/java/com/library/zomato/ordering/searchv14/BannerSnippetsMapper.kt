/*
 * Turns snippet responses into recycler rows by passing them through the search curator and
 * dropping any entries it returns as null.
 */
package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

object BannerSnippetsMapper : (List<SnippetResponseData>) -> List<UniversalRvData> {
    override fun invoke(it: List<SnippetResponseData>): List<UniversalRvData> =
        SearchItemCurator.curateSnippets(it).filterNotNull()
}
