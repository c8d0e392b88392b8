package com.zomato.ui.atomiclib.utils.rv.data

/** List data that holds an inner horizontal list of items. */
interface HorizontalListItemsProvider {
    val horizontalListItems: List<UniversalRvData>?
}
