/*
 * Item view model for a location row. After storing its data, it hands the item to an optional
 * Listener, whose default onDataBound can report the share button's position to the adapter.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import android.view.View
import com.library.zomato.ordering.databinding.LocationItemLocationBinding
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class LocationItemViewModel : ItemViewModel() {

    var locationItem         : LocationItemData? = null
    var shareClickListener: View.OnClickListener? = null
    var listener: Listener? = null

    override fun setItem(item: Any?) {
        locationItem = item as LocationItemData?
        notifyChange()
        // The listener runs after notifyChange. The force-unwrap throws if a listener is set and
        // the item is null.
        listener?.onDataBound(locationItem!!)
    }

    interface Listener {
        val binding: LocationItemLocationBinding
        val adapter: LocationSearchAdapter

        /**
         * Does nothing unless the item's shouldNotifyShareButtonPosition flag is true.
         */
        fun onDataBound(item: LocationItemData) {
            if (item.shouldNotifyShareButtonPosition) {
                // Waits for the share button to be laid out before reporting its position
                binding.btnShare.post {
                    adapter.notifyShareButtonPosition(binding)
                }
            }
        }
    }
}
