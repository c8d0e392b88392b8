package com.library.zomato.ordering.searchv14.source.curators

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/** Snippet curation as the filter and story pages call it: the rows of a list of server snippets. */
object FilterUtils {

    /** The rows of [list], in order; see [SearchItemCurator.curateSnippets]. */
    @JvmStatic
    fun curateSnippets(list: List<SnippetResponseData?>?): ArrayList<UniversalRvData> =
        SearchItemCurator.curateSnippets(list)
}
