package com.library.zomato.ordering.home.curator

import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Turns the snippets of a home page into list rows, in order. Snippets that give no row are left
 * out (see [SearchItemCurator.curateSnippets]).
 */
open class HomeCurator {

    open fun curate(snippets: List<SnippetResponseData?>?): ArrayList<UniversalRvData> =
        SearchItemCurator.curateSnippets(snippets)
}
