package com.library.zomato.ordering.searchv14.data

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1

/**
 * An accordion snippet of a list was opened or closed: [data] is the snippet, [isExpanded] its new
 * state. The list's screen applies it to its adapter.
 */
data class AccordionSnippetViewActionData(
    val data: AccordionSnippetDataType1,
    val isExpanded: Boolean
) {
    companion object {
        /**
         * Sets the new state on the snippet and redraws its row. A snippet no longer in [adapter]
         * only keeps the state.
         */
        fun handleActionDataForAdapter(
            accordionSnippetActionData: AccordionSnippetViewActionData,
            adapter: UniversalAdapter
        ) {
            val data = accordionSnippetActionData.data
            data.isExpanded = accordionSnippetActionData.isExpanded
            val index = adapter.items.indexOfFirst { it === data }
            if (index != -1) {
                adapter.notifyItemChanged(index)
            }
        }
    }
}
