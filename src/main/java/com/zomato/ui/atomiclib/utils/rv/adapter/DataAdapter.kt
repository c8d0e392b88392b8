package com.zomato.ui.atomiclib.utils.rv.adapter

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Item helpers for list adapters. */
object DataAdapter {
    /** Replaces the items of [adapter] with [list]; nothing happens without an adapter. */
    @JvmStatic
    fun setItems(adapter: UniversalRvAdapter?, list: List<UniversalRvData>?) {
        adapter?.updateItems(list)
    }
}
