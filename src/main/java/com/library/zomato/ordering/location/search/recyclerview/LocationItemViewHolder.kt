package com.library.zomato.ordering.location.search.recyclerview

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.LocationItemLocationBinding
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData

/** Holder of a location row of the search list; a tap on the row's share button goes to [listener]. */
class LocationItemViewHolder(
    val binding: LocationItemLocationBinding,
    val listener: Listener?
) : RecyclerView.ViewHolder(binding.root) {

    /** Hears taps on a row's share button. */
    fun interface Listener {
        fun onLocationItemClicked(item: LocationItemData)
    }
}
