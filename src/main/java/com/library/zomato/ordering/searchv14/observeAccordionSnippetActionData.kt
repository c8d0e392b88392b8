/*
 * Takes accordion actions from the view model's channel one at a time and applies each to the
 * search adapter, suspending until the channel closes.
 */
package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.searchv14.data.AccordionSnippetViewActionData

suspend fun SearchV14Fragment.observeAccordionSnippetActionData() {
    for (actionData in searchViewModel.accordionSnippetActionDataChannel) {
        AccordionSnippetViewActionData.handleActionDataForAdapter(
            accordionSnippetActionData = actionData,
            adapter = searchAdapter
        )
    }
}
