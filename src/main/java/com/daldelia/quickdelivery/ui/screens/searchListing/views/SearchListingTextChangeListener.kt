package com.daldelia.quickdelivery.ui.screens.searchListing.views

import com.zomato.ui.atomiclib.molecules.VSearchBar

/**
 * Searches as the user types in the search bar; clearing the text clears the results.
 */
class SearchListingTextChangeListener(private val fragment: SearchListingFragment) : VSearchBar.OnTextChangeListener {

    override fun onTextChanged(text: String) {
        if (text.isBlank()) {
            fragment.viewModel.clearText()
        } else if (text != fragment.viewModel.queryString.value) {
            fragment.viewModel.setSearchedText(text)
        }
    }
}
