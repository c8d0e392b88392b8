package com.calvizo.calvizoCommonsKit.base.rv.interfaces

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/** The list set-up a screen holds: [init] wires the list, [getAdapter] gives its rows' adapter. */
interface BaseRecyclerViewInitializer : RecyclerViewInitializer {

    /** The adapter holding the list's rows; the same as [getUniversalAdapter]. */
    fun getAdapter(): UniversalAdapter = getUniversalAdapter()
}
