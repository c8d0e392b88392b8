package com.zomato.ui.atomiclib.utils.rv.data

/** An item of a list, and whether the separators just above and below it change with it. */
data class ItemSeparatorData<T>(
    val item: T,
    val includeTopSeparator: Boolean = false,
    val includeBottomSeparator: Boolean = false
)
