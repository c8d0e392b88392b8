package com.zomato.ui.android.fab

/** One row of a floating menu's list: the category it stands for, its place, and who hears taps. */
class FabMenuController(
    var fabListData: MenuFab.FabListData?,
    var position: Int,
    var listener: Listener?
) {
    interface Listener {
        fun onFabItemClicked(data: MenuFab.FabListData, position: Int)
    }
}
