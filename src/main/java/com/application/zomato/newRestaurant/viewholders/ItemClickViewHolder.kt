/*
 * Holds a restaurant row and, from construction with no bind call needed, sets a ClickHandler
 * built from this holder as the row's tap listener.
 */
package com.application.zomato.newRestaurant.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.activities.ClickHandler

/** A restaurant row whose tap goes to [interaction]. */
class ItemClickViewHolder(itemView: View, val interaction: Interaction) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        fun onItemClicked()
    }

    init {
        itemView.setOnClickListener(ClickHandler(this, 17))
    }
}
