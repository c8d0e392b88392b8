package com.application.zomato.newRestaurant.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.gold.newgold.cart.views.ClickDispatchListener

/** A post of the restaurant (e.g. an event post) on its page; a tap opens the post through [interaction]. */
class RestaurantPostViewHolder(itemView: View, val interaction: Interaction) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        fun onPostClicked(postId: String)
    }

    /** Shows the post [postId]: a tap on the row opens it. */
    fun bind(postId: String?) {
        itemView.setOnClickListener(postId?.let { ClickDispatchListener(this, 3, it) })
    }
}
