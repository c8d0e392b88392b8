/*
 * Applies each accordion snippet action from the view model's channel to the adapter; the loop
 * suspends until the channel is closed.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.searchv14.data.AccordionSnippetViewActionData

internal suspend fun HomeListFragment.observeAccordionSnippetViewActionChannel() {
    for (data in viewModel.accordionSnippetActionDataChannel) {
        AccordionSnippetViewActionData.handleActionDataForAdapter(data, adapter)
    }
}
