package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

/** Events reported by tab snippet views to their host. */
interface TabInteraction {
    /** The tab strip was scrolled horizontally to [scrollPosition] (px). */
    fun onTabLayoutScrolled(scrollPosition: Int)

    /** [item] of [snippet] lost its selection. */
    fun onTabSnippetItemUnSelected(snippet: BaseTabSnippet?, item: BaseTabSnippetItem?)

    /** [item] of [snippet] at [position] was tapped. */
    fun onTabSnippetItemClicked(snippet: BaseTabSnippet?, item: BaseTabSnippetItem?, position: Int?)
}
