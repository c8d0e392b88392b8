package com.library.zomato.ordering.searchv14.source.curators

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Curates data of type T into a list of universal rv data items.
 * */

interface Curator<T> {
    /**
     * The extra is untyped. Implementations soft-cast it, so a wrong type is ignored. Each call
     * returns a new list.
     */
    public fun curate(data: T, extra: Any?): ArrayList<UniversalRvData>
}
