package com.library.zomato.ordering.searchv14.view

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.molecules.VSearchBar

/**
 * Text typed in the auto-suggestion tabs page's search bar: an inline completion that no longer
 * extends the text is cleared, and a page opened with a search icon ([searchLeftIcon]) shows the
 * back chevron while text is typed and the search icon again once the bar is empty.
 */
class EditionKycSnippetClickListener(
    private val fragment: AutoSuggestionTabsFragment,
    private val searchLeftIcon: IconData?
) : VSearchBar.OnTextChangeListener {
    override fun onTextChanged(text: String) {
        val completion = fragment.autoCompleteData?.searchText?.text
        if (completion == null || text.isEmpty() || !completion.startsWith(text, ignoreCase = true)) {
            fragment.clearAutoComplete()
        }
        if (searchLeftIcon != null) {
            val icon = if (text.isEmpty()) R.string.icon_font_search_thick else R.string.icon_font_chevron_left_large
            fragment.searchBar?.setLeftIcon(ResourceHelper.getString(icon))
        }
    }
}
