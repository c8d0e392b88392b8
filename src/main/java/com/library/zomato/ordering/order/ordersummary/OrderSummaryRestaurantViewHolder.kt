/*
 * Shows the restaurant row of the order summary. create inflates the row layout against the parent
 * without attaching it, and keeps the page's holder. The name and subtitle views are looked up
 * once, when the holder is made, and the name's tap is wired then too. bind fills both texts from
 * the row data each time a position is bound.
 */
package com.library.zomato.ordering.order.ordersummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.OnClickDispatcher
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryRestaurantData

/**
 * The restaurant row of the order summary. A tap on the name opens the restaurant (through
 * [OnClickDispatcher] kind 23, which reaches the page through [activityHolder]).
 */
class OrderSummaryRestaurantViewHolder(
    itemView: View,
    val activityHolder: OrderSummaryActivity.ActivityHolder,
) : RecyclerView.ViewHolder(itemView) {

    private val nameView: TextView = itemView.findViewById(R.id.order_summary_res_name)
    private val subtitleView: TextView = itemView.findViewById(R.id.order_summary_res_subtitle)

    init {
        // The listener is set once here rather than in bind, so rebinding a recycled row keeps the
        // same listener.
        nameView.setOnClickListener(OnClickDispatcher(this, 23))
    }

    fun bind(data: OrderSummaryRestaurantData?) {
        nameView.text = data?.name
        subtitleView.text = data?.subtitle
        // A null or empty subtitle sets GONE so the line takes no space; this includes a null data
        // row. Any other subtitle shows it.
        subtitleView.visibility = if (data?.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        fun create(parent: ViewGroup, activityHolder: OrderSummaryActivity.ActivityHolder) =
            OrderSummaryRestaurantViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_order_summary_restaurant, parent, false),
                activityHolder
            )
    }
}
