package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Picks the search list's items that a payload posted by [viewModel]'s page is meant for: the
 * items carrying the same id as the payload.
 */
class ItemUpdateListener(val viewModel: SearchViewModel) : (UniversalRvData?, Any) -> Boolean {
    override fun invoke(item: UniversalRvData?, payload: Any): Boolean {
        val id = (payload as? IdentifiableData)?.id ?: return false
        return (item as? IdentifiableData)?.id == id
    }
}
