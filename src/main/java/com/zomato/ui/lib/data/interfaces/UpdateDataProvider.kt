package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/** A change to a list that is applied straight to its adapter (items added, removed or replaced). */
interface UpdateDataProvider {
    fun applyUpdate(adapter: UniversalAdapter)
}
