package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/** A change to make on a list adapter (insert, remove or update items) once the list is ready for it. */
fun interface AdapterAction {
    fun perform(adapter: UniversalAdapter)
}
