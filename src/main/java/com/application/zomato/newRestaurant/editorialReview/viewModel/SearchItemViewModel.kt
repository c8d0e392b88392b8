/*
 * Row view model holding the SearchData for a search field. SearchTextWatcher writes typed text
 * into it and raises property changes on it.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import com.application.zomato.red.screens.search.recyclerview.SearchData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class SearchItemViewModel(actionListener: SearchActionListener): ItemViewModel() {

    var searchItem: SearchData? = null

    interface SearchActionListener {
        fun onSearchAction()
    }

    override fun setItem(item: Any?) {
        searchItem = item as SearchData?
        notifyChange()
    }
}
