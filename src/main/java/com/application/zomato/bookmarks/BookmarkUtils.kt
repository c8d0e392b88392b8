package com.application.zomato.bookmarks

import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionSelectionSnippetData

/** Helpers of the collection sheets. */
object BookmarkUtils {

    /** Ticks an unticked collection row and unticks a ticked one. */
    @JvmStatic
    fun toggleSelection(snippetData: BookmarkCollectionSelectionSnippetData) {
        snippetData.isSelected = !snippetData.isSelected
    }
}
