/*
 * Binds one order card of OrderHistoryAdapter. The views are looked up once per holder, bind fills
 * them from an OrderItemCardData, and the click listener set at creation reports taps through the
 * adapter.
 */
package com.library.zomato.ordering.order.history.recyclerview.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.genericcart.ActionClickListener
import com.library.zomato.ordering.order.history.recyclerview.OrderHistoryAdapter
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData

/** A past order card of the order history; a tap goes to the adapter's listener ([ActionClickListener] kind 28). */
class OrderHistoryItemVH(itemView: View, adapter: OrderHistoryAdapter) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.order_history_title)
    private val subtitleView: TextView = itemView.findViewById(R.id.order_history_subtitle)
    private val rateView: TextView = itemView.findViewById(R.id.order_history_rate)

    /**
     * Set once when the holder is made, not in bind, so the listener is given the adapter and this
     * holder rather than a card's data.
     */
    init {
        itemView.setOnClickListener(ActionClickListener(adapter, 28, this))
    }

    /**
     * A null card, or a null title, subtitle or button text, clears the matching text. The rate
     * text hides when its text is null or empty; for example, a card without rating_now shows only
     * its title and subtitle.
     */
    fun bind(data: OrderItemCardData?) {
        titleView.text = data?.title?.text
        subtitleView.text = data?.subtitle?.text
        val rate = data?.ratingNowSnippetData?.button?.text
        rateView.text = rate
        rateView.visibility = if (rate.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup, adapter: OrderHistoryAdapter) = OrderHistoryItemVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_order_history, parent, false),
            adapter
        )
    }
}
