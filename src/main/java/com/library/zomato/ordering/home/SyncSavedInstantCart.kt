/*
 * Syncs the saved instant cart with home rail snippets from the given snippet response.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.lib.snippets.SnippetResponseData

internal fun HomeListViewModel.syncSavedInstantCart(snippetResponse: SnippetResponseData) {
    this.syncSavedInstantCartWithHomeRailSnippets(snippetResponse)
}
