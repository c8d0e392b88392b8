/*
 * Callback for a search bar action, carrying the action id, the current text, the bar itself, a
 * refId and the last query sent for auto-suggestion.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.ui.atomiclib.molecules.VSearchBar

interface SearchBarListener {
    fun onSearchBarAction(
        actionId: String?,
        currentString: String?,
        vSearchBar: VSearchBar?,
        refId: String?,
        lastInvokedAutoSuggestString: String?,
    )
}
