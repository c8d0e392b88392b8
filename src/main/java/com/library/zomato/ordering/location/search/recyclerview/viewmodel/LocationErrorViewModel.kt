package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import com.library.zomato.ordering.location.search.recyclerview.data.ErrorItemData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/**
 * The row shown when a location search finds nothing or fails; the bound layout reads the query
 * and the error flag from [errorItem].
 */
class LocationErrorViewModel : ItemViewModel() {

    var errorItem: ErrorItemData? = null

    override fun setItem(item: Any?) {
        // A null item clears the row, and notifyChange refreshes the bound views either way.
        errorItem = item as ErrorItemData?
        notifyChange()
    }
}
