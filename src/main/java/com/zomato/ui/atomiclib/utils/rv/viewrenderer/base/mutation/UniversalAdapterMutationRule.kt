package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.mutation

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A change that an observer applies to the items of a list adapter. */
sealed class UniversalAdapterMutationRule {
    /** Inserts [item] at [position]. */
    class InsertAt(val item: UniversalRvData, val position: Int) : UniversalAdapterMutationRule()
}
