/*
 * Binds a simpler order card with only a title and subtitle from the shared item_order_history
 * layout, leaving its rate view as the layout has it. Each bind sets a new click listener that
 * carries the card's data.
 */
package com.library.zomato.ordering.order.history.recyclerview.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.ClickActionDispatcher
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData

/** A past order card; a tap opens the order through [clickListener] (ClickActionDispatcher kind 7). */
class OrderItemViewHolder(
    itemView: View,
    val clickListener: OrderHistoryViewHolder.Interaction?,
) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.order_history_title)
    private val subtitleView: TextView = itemView.findViewById(R.id.order_history_subtitle)

    fun bind(data: OrderItemCardData) {
        titleView.text = data.title?.text
        subtitleView.text = data.subtitle?.text
        // Set on every bind so a tap reports the card currently shown, even after the holder is
        // recycled.
        itemView.setOnClickListener(ClickActionDispatcher(this, 7, data))
    }

    companion object {
        fun create(parent: ViewGroup, clickListener: OrderHistoryViewHolder.Interaction?) = OrderItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_order_history, parent, false),
            clickListener
        )
    }
}
