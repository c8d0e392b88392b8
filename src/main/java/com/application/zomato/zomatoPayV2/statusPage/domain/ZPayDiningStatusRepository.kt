package com.application.zomato.zomatoPayV2.statusPage.domain

import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Turns the snippets of a payment status page into the rows of its list.
 */
class ZPayDiningStatusRepository {

    /** One row per snippet the list can show, in order; none for a null list. */
    fun curateItems(items: List<SnippetResponseData>?): List<UniversalRvData> = SearchItemCurator.curate(items)
}
