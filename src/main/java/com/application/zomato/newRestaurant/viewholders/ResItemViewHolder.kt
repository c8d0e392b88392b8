package com.application.zomato.newRestaurant.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the restaurant page; [Interaction] is what its taps call back into. */
open class ResItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    interface Interaction
}
