package com.application.zomato.newRestaurant.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.activities.ClickDispatcher
import com.application.zomato.feedingindia.cartPage.view.ClickActionDispatcher

/**
 * A restaurant snippet row with a "view all" link: a tap on the row and a tap on the link go to
 * [interaction].
 */
class RestaurantSnippetViewHolder(
    itemView: View,
    viewAllView: View?,
    val interaction: Interaction
) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        /** The row was tapped; [data] is the tapped item, or null for the row itself. */
        fun onItemClicked(data: Any?)

        fun onViewAllClicked()
    }

    init {
        itemView.setOnClickListener(ClickActionDispatcher(this, 15))
        viewAllView?.setOnClickListener(ClickDispatcher(this, 8))
    }
}
