package com.zomato.ui.atomiclib.utils.rv

/** Binds one list item into its view. */
interface ItemBinder {
    fun setItem(value: Any?)
}
