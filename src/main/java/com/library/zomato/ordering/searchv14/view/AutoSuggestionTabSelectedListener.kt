package com.library.zomato.ordering.searchv14.view

import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabInteraction

/**
 * The taps on the sticky tab row of the auto-suggestion tabs page: a tapped tab brings its page
 * into view (the row keeps the items' selected flags itself).
 */
class AutoSuggestionTabSelectedListener(private val fragment: AutoSuggestionTabsFragment) : TabInteraction {

    override fun onTabLayoutScrolled(scrollPosition: Int) {}

    override fun onTabSnippetItemUnSelected(snippet: BaseTabSnippet?, item: BaseTabSnippetItem?) {}

    override fun onTabSnippetItemClicked(snippet: BaseTabSnippet?, item: BaseTabSnippetItem?, position: Int?) {
        val pager = fragment.autoSuggestViewPager ?: return
        if (position != null && position != pager.currentItem) {
            pager.currentItem = position
        }
    }
}
