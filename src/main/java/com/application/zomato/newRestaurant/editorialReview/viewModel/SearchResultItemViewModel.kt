/*
 * Item view model holding one SearchItemData; setItem casts its argument to that type, accepting
 * null, then notifies observers.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import com.application.zomato.red.screens.search.recyclerview.SearchItemData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class SearchResultItemViewModel : ItemViewModel() {
    @JvmField
    var searchItem: SearchItemData? = null

    override fun setItem(data: Any?) {
        searchItem = data as SearchItemData?
        notifyChange()
    }
}
