package com.zomato.ui.lib.organisms.snippets.imagetext.inforail


/** Told when an item of an info rail is clicked. */
interface RailItemClickListener {
    fun onItemClicked(item: RailItemsData?)
}
