/*
 * Search host contract: callers read the current query and whether search is active, and report
 * query edits and changes to the selected tags.
 */
package com.application.zomato.review.display.listeners

import com.application.zomato.review.display.model.SearchableTag
import java.util.ArrayList

interface SearchListener {
    fun getSearchQuery(): String
    fun isSearchActive(): Boolean

    fun onSearchQueryChanged(searchQuery: String?)
    fun updateSelectedTags(selectedReviewTags: ArrayList<SearchableTag>)
}
