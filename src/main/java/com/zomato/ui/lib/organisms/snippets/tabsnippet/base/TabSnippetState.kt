package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

/** A tab strip that remembers which tab is showing its snippets. */
interface TabSnippetState {
    var currentSnippetsTabIndex: Int?
}
