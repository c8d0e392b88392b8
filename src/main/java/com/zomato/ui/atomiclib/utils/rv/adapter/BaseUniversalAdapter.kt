package com.zomato.ui.atomiclib.utils.rv.adapter

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Item helpers for list adapters. */
object BaseUniversalAdapter {
    /** Appends [list] after the items of [adapter]; nothing happens without an adapter. */
    @JvmStatic
    fun addItems(adapter: UniversalRvAdapter?, list: List<UniversalRvData>?) {
        adapter?.addItems(list)
    }
}
