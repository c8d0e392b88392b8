package com.library.zomato.ordering.searchv14

import android.content.Context
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9

/**
 * What a results list's view model asks of the screen that shows the list: opening search,
 * messages and popups, and in-place updates of rows it cannot reach itself.
 */
interface SearchResultsInteraction {

    fun getViewContext(): Context?

    fun openSearch(
        name: String?,
        source: String?,
        searchPillView: VSearchBar?,
        searchPid: String?,
        pillTitle: String?
    )

    fun showGenericErrorToast()

    fun showCustomAlertPopup(data: CustomAlertPopupData?)

    fun onSearchBarTrailingIconClicked(data: SearchBarData?)

    /** Drops the shown rows and reloads the tab from the start. */
    fun refreshTab()

    /** Moves the pull-to-refresh spinner below the tab bar while [show] is true. */
    fun updateSwipeRefreshOffset(show: Boolean)

    fun updateV2ImageTextSnippetType9(data: V2ImageTextSnippetDataType9)
}
