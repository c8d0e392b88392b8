package com.zomato.ui.lib.organisms.snippets.viewpager.type2

/** The type 2 pager snippet, under the name the cart's view models use. */
typealias ViewPagerType2View = ViewPagerSnippetType2
