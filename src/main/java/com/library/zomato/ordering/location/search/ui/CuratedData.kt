/*
 * Pairs a list of recycler items with a scrollToTop flag.
 */
package com.library.zomato.ordering.location.search.ui

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

data class CuratedData(
    val list: List<RecyclerItemData>,
    val scrollToTop: Boolean
)
