package com.zomato.ui.atomiclib.utils.rv.data

/** A horizontal list row of a list, holding its [horizontalListItems]. */
open class HorizontalListData(
    override val horizontalListItems: List<UniversalRvData>? = null
) : UniversalRvData, HorizontalListItemsProvider
