/*
 * Binds an order card for lists other than OrderHistoryAdapter. The views are looked up once, and
 * each bind fills the texts and sets both click listeners with that card's data. The card tap and
 * the rate tap go through different listeners, and callers pass the Interaction and the optional
 * ItemClickHandler through create.
 */
package com.library.zomato.ordering.order.history.recyclerview.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.cart.MultiTypeClickListener
import com.library.zomato.ordering.newpromos.view.viewrender.ClickDispatchListener
import com.library.zomato.ordering.order.history.recyclerview.OrderHistoryAdapter
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData

/**
 * A past order card shown in other lists: a tap on the card opens the order through [interaction]
 * (ClickDispatchListener kind 2); a tap on its rate prompt goes to [clickListener]
 * (MultiTypeClickListener kind 5).
 */
class OrderHistoryViewHolder(
    itemView: View,
    val interaction: Interaction,
    val clickListener: OrderHistoryAdapter.ItemClickHandler?,
) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        fun onOrderItemClicked(tabId: String?, position: Int)
    }

    private val titleView: TextView = itemView.findViewById(R.id.order_history_title)
    private val subtitleView: TextView = itemView.findViewById(R.id.order_history_subtitle)
    private val rateView: TextView = itemView.findViewById(R.id.order_history_rate)

    /**
     * Listeners are set again on every bind, so a recycled holder's taps carry the card it now
     * shows, not the one it showed before.
     */
    fun bind(data: OrderItemCardData) {
        titleView.text = data.title?.text
        subtitleView.text = data.subtitle?.text
        val rate = data.ratingNowSnippetData?.button?.text
        rateView.text = rate
        // With no button text the rate prompt is hidden; its listener is still set below, but a
        // hidden view can't be tapped.
        rateView.visibility = if (rate.isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.setOnClickListener(ClickDispatchListener(this, 2, data))
        rateView.setOnClickListener(MultiTypeClickListener(this, 5, data))
    }

    companion object {
        /**
         * Inflates the same item_order_history layout as OrderHistoryItemVH, with attachToRoot
         * false.
         */
        fun create(parent: ViewGroup, interaction: Interaction, clickListener: OrderHistoryAdapter.ItemClickHandler?) =
            OrderHistoryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_order_history, parent, false),
                interaction,
                clickListener
            )
    }
}
