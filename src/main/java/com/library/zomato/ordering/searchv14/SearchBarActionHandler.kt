/*
 * Handles search bar interactions and sticky header scroll callbacks for a SearchV14Fragment,
 * reading its searchBarData and changing its views directly. Clearing the text tracks a clear
 * event, resets the bar text and schedules a runnable on the fragment's main handler. Tapping the
 * leading icon either goes back or hands its action to the view model. Sticky callbacks recompute
 * the header and type-5 tab visibility from on-screen positions.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import com.google.android.play.core.assetpacks.h1
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.atomiclib.molecules.VSearchBar

class SearchBarActionHandler(val fragment: SearchV14Fragment) : VSearchBar.Interaction,
    StickyHeadContainer.StickyListener {
    override fun onSearchBarTextChanged(text: String) {
        // Do nothing
    }

    override fun onSearchBarTextCleared(clearedText: String) {
        if (fragment.searchBarData?.trackingDataList != null) {
            kotlin.jvm.internal.t.h?.provideTracker()?.trackEvent(fragment.searchBarData, "clear", null)
        }
        // If updating the text or posting the runnable throws NullPointerException, it is
        // reported and auto-suggestion opens directly with the current bar data.
        try {
            fragment.setSearchBarText(clearedText)
            // The runnable is built with case 1 and runs 100 ms later, after the new text has
            // already been set.
            fragment.mainHandler.postDelayed(SearchFragmentRunnable(fragment, 1), 100)
        } catch (e: NullPointerException) {
            h1.a0(e)
            fragment.openAutoSuggestion(
                fragment.searchBarData?.actionItemData,
                fragment.searchBarData?.trackingDataList,
                null,
                fragment.searchViewModel.enableAutoCompleteFlag
            )
        }
    }

    override fun onSearchBarSuggestionSelected(suggestionText: String) {
    }

    override fun onSearchBarTextFocusChange() {
        // Do nothing
    }

    override fun onSearchBarVoiceClicked() {
        // Do nothing
    }

    override fun onSearchBarLeadingIconClicked() {
        fragment.searchBarData?.leadingIcon?.trackingDataList?.let {
            val leadingIcon = fragment.searchBarData?.leadingIcon
            kotlin.jvm.internal.t.h?.provideTracker()?.trackClick(leadingIcon)
        }
        // A missing click action and one whose actionType is dismiss_page in any letter case both
        // act as back; any other action goes to the view model.
        when (val actionItemData = fragment.searchBarData?.leadingIcon?.clickAction) {
            null -> {
                fragment.activity?.onBackPressed()
            }

            else -> {
                if ("dismiss_page".equals(actionItemData.actionType, ignoreCase = true)) {
                    fragment.activity?.onBackPressed()
                } else {
                    fragment.searchViewModel.handleClickAction(actionItemData)
                }
            }
        }
    }

    override fun onStickyStateChanged(baseTabs: Boolean) {
        // The sticky header stays hidden while the search bar is visible, unless it sits below the toolbar
        fragment.stickyHeaderContainer?.let {
            val stickyHeaderContainerLocation = IntArray(2)
            val stickyHeaderTopValue = run {
                @Suppress("RemoveExplicitTypeArguments")
                it.getLocationOnScreen(stickyHeaderContainerLocation)
                // Index 1 of the location array is the y coordinate, and getSafely's result is
                // treated as possibly null in the check below.
                ListUtils.getSafely<Int>(1, stickyHeaderContainerLocation.toList())
            }
            val toolBarLocation = IntArray(2)
            val toolBarBottomValue: Int? = run {
                @Suppress("RemoveExplicitTypeArguments")
                fragment.toolbar?.getLocationOnScreen(toolBarLocation)
                // This gives the toolbar's bottom edge on screen, its top y plus its height; for
                // example a top of 60 and a height of 56 give 116. With a null toolbar the array
                // stays zero, so the value is 0.
                ListUtils.getSafely<Int>(1, toolBarLocation.toList())?.plus(fragment.toolbar?.height ?: 0)
            }
            var visibility = View.GONE
            // The header shows when the search bar is not visible, or when both positions are
            // known and the header top lies below the toolbar bottom. For example, a header at 130
            // against a bottom of 116 shows it, and a header at 100 hides it.
            if (!(fragment.searchBar?.visibility == View.VISIBLE && (toolBarBottomValue == null || stickyHeaderTopValue == null || stickyHeaderTopValue <= toolBarBottomValue))) {
                visibility = View.VISIBLE
            }
            it.visibility = visibility
        }
        val tabSnippetType5Data = fragment.getTabType5Data()
        val isFilterRailPresent = fragment.filterRailHelper.isFilterRailPresent(fragment.searchAdapter)
        if (tabSnippetType5Data != null) {
            // The type-5 tab copy above the pills shows only when a filter rail is present and
            // shouldStickToTopOnScroll is not false, so a null config or a null flag counts as
            // sticky.
            if (isFilterRailPresent
                && tabSnippetType5Data.tabConfig?.shouldStickToTopOnScroll != false
            ) {
                fragment.stickyTabType5AbovePillsView?.visibility = View.VISIBLE
                fragment.extraStickyViewDivider?.visibility = View.VISIBLE
            } else {
                fragment.stickyTabType5AbovePillsView?.visibility = View.GONE
                fragment.extraStickyViewDivider?.visibility = View.GONE
            }
        } else {
            fragment.stickyTabType5AbovePillsView?.visibility = View.GONE
            fragment.extraStickyViewDivider?.visibility = View.GONE
        }
    }

    override fun onScrollPositionChanged(i: Int) {
        // Every scroll position goes to the fragment unchanged, with false as the second argument.
        fragment.updateStickyHeaderVisibility(i, false)
    }
}
