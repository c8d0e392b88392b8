package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A tap on the home list's pinned header scrolls [fragment]'s list to the row it stands for. */
class HomeStickyDataCallback(private val fragment: HomeListFragment) : (UniversalRvData) -> Unit {
    override fun invoke(item: UniversalRvData) {
        fragment.scrollToItem(item)
    }
}
