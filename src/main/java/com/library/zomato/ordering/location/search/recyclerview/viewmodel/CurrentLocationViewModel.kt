/*
 * Item view model that stores a current-location row's data and carries the click listener passed
 * in at construction.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import android.view.View
import com.library.zomato.ordering.location.search.recyclerview.data.CurrentLocationItemDataV2
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class CurrentLocationViewModel(val onClickListener: View.OnClickListener) : ItemViewModel() {

    var currentLocationItem: CurrentLocationItemDataV2? = null

    override fun setItem(item: Any?) {
        // Null clears the field; an item of any other type throws ClassCastException.
        currentLocationItem = item as CurrentLocationItemDataV2?
        notifyChange()
    }
}
