package com.zomato.ui.lib.organisms.snippets.viewpager.base

/** The base pager snippet under the name the click dispatchers use. */
typealias ViewPagerBaseSnippet = BaseViewPagerSnippet
