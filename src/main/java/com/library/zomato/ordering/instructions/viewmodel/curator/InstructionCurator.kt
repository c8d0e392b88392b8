package com.library.zomato.ordering.instructions.viewmodel.curator

import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.crystal.data.InstructionsFetchResponse
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Turns the fetched delivery instructions page into the rows of the instructions list, one per
 * snippet the renderers know, in the order the server sent them.
 */
class InstructionCurator {
    fun curateData(response: InstructionsFetchResponse?): List<UniversalRvData> =
        SearchResultCurator.curateSnippetList(response?.items)
}
