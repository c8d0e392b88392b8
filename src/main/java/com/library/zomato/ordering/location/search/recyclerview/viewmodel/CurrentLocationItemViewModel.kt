package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/**
 * The "use current location" row. It shows no item data of its own; a tap goes to
 * [onClickListener], fixed at construction.
 */
class CurrentLocationItemViewModel(val onClickListener: View.OnClickListener) : ItemViewModel() {

    override fun setItem(item: Any?) {
        notifyChange()
    }
}
