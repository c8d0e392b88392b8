package com.library.zomato.ordering.searchv14.view

import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.zomato.ui.atomiclib.molecules.VSearchBar

/**
 * The page that hosts the auto-suggestion pages (the tabs page): it owns the search bar they read the
 * typed text from, keeps the blank state it loaded for them, and tells the pages that registered
 * through [addListener] when the location changes or the user logs in.
 */
interface EditionKycListObserver {

    fun addListener(listener: AutoSuggestionEventListener?)

    /** The blank state loaded for the result tab [keyword], or null when none matches. */
    fun getBlankStateForKeyword(keyword: String?): SearchBlankStateAPIResponse?

    fun getSearchBar(): VSearchBar?

    /** Whether the search bar takes focus on its own (while suggestions load); a finger on it still focuses it. */
    fun setSearchBarFocusable(isFocusable: Boolean)
}
