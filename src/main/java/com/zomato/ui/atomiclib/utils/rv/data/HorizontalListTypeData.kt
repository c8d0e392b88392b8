package com.zomato.ui.atomiclib.utils.rv.data

/** A horizontal list inside a list: its items and the kind of list it is. */
interface HorizontalListTypeData : HorizontalListItemsProvider, ListTypeProvider
