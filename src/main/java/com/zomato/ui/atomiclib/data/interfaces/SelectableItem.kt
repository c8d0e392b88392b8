package com.zomato.ui.atomiclib.data.interfaces


/** Data of an item that can be picked. */
interface SelectableItem {
    var isSelected: Boolean?
}
