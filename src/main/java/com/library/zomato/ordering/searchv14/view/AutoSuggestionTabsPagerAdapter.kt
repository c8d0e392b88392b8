package com.library.zomato.ordering.searchv14.view

import androidx.fragment.app.FragmentManager
import com.zomato.ui.android.tabs.customtablayout.CustomTabPagerAdapter
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem

/**
 * The pages of the auto-suggestion tabs page: one page per tab of [tabItems]; the tabs page
 * ([communicator]) builds each tab's fragment from its item. A page is titled with its tab's
 * title, which the tab strip linked to the pager shows.
 */
class AutoSuggestionTabsPagerAdapter(
    fragmentManager: FragmentManager,
    val tabItems: List<BaseTabSnippetItem>?,
    communicator: Communicator
) : CustomTabPagerAdapter(fragmentManager, communicator, tabItems?.size ?: 0) {

    override fun getPageTitle(position: Int): CharSequence? = tabItems?.getOrNull(position)?.titleData?.text
}
