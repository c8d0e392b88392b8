package com.zomato.ui.atomiclib.utils.rv.data

/** List data that holds an inner horizontal list of items; the same type as HorizontalListItemsProvider. */
typealias HorizontalListProvider = HorizontalListItemsProvider
