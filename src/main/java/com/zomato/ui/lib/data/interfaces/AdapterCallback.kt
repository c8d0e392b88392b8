package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/** Told when a page's list adapter is ready, so the listener can work on its items. */
interface AdapterCallback {
    fun onAdapterAvailable(adapter: UniversalAdapter)
}
