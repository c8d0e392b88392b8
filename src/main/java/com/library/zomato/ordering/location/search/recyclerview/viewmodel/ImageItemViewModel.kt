/*
 * Item view model for an image row: setItem stores the cast item and calls notifyChange so bound
 * views refresh.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import com.library.zomato.ordering.location.search.recyclerview.data.ImageItemData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class ImageItemViewModel : ItemViewModel() {

    var imageItem: ImageItemData? = null

    override fun setItem(item: Any?) {
        imageItem = item as ImageItemData?
        notifyChange()
    }
}
