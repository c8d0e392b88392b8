/*
 * Holds the last bound strip so the one click listener, set at construction, reports whichever row
 * the recycled view now shows.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.data.CartOfferAvailableStripData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The cart's "offers available" strip ([CartOfferAvailableStripData]); a tap goes to [listener]. */
class CartActionViewHolderV2(itemView: View, val listener: Listener) : BaseRowViewHolder(itemView) {

    interface Listener {
        fun onOfferStripClicked(actionData: ActionItemData?)
    }

    var data: CartOfferAvailableStripData? = null

    init {
        // Before the first bind, or when the strip has no action, the listener gets null.
        itemView.setOnClickListener { listener.onOfferStripClicked(data?.actionData) }
    }

    fun bind(item: CartOfferAvailableStripData) {
        data = item
        bindRow(item.title)
    }
}
