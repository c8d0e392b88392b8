/*
 * Creates one tag holder per row, each with a fresh LocationTagItemViewModel that points back to
 * the parent AddressTagViewModel, so a tap on any tag ends in the parent's onTagClicked. The rows
 * themselves come from the parent's setItems.
 */
package com.library.zomato.ordering.order.address.v2.rv

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithSelection
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.LocationTagItemViewModel
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter

/** The tags of the address tag chooser, one [LocationTagViewHolder] each. */
class AddressTagsAdapter(private val parentViewModel: AddressTagViewModel) : UniversalRvAdapter() {

    fun getCurrentItemCount(): Int = itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LocationTagViewHolder.create(parent, LocationTagItemViewModel(parentViewModel))

    /**
     * A holder of another type is skipped, and an item that is not an AddressTagWithSelection
     * binds as null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LocationTagViewHolder)?.bind(getItem(position) as? AddressTagWithSelection)
    }
}
