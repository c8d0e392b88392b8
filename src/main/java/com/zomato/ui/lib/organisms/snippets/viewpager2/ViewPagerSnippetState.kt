package com.zomato.ui.lib.organisms.snippets.viewpager2

/** Whether a pager snippet scrolls through its pages by itself. */
interface ViewPagerSnippetState {
    var enableAutoScroll: Boolean
}
