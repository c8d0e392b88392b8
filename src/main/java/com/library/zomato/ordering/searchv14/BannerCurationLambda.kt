package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/** Turns the search banner's header snippets into rows, as the search results are curated. */
object BannerCurationLambda : (List<SnippetResponseData?>?) -> List<UniversalRvData?> {
    override fun invoke(list: List<SnippetResponseData?>?): List<UniversalRvData?> =
        SearchItemCurator.curateSnippets(list)
}
