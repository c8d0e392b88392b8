/*
 * Predicate that matches a recycler item against one fixed accordion data object, ignoring its
 * second argument.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1

internal class AccordionDataMatcher(
    private val accordionData: AccordionSnippetDataType1
) : Function2<UniversalRvData?, Any, Boolean> {

    override fun invoke(it: UniversalRvData?, _p: Any): Boolean {
        // Equality check, so a null item never matches.
        return it == accordionData
    }
}
