package com.library.zomato.ordering.order.history.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData
import com.library.zomato.ordering.order.history.recyclerview.viewholder.OrderHistoryItemVH

/** The past orders of the order history, one card each; a tap on a card goes to [listener]. */
class OrderHistoryAdapter(val listener: Listener?) : RecyclerView.Adapter<OrderHistoryItemVH>() {

    interface Listener {
        fun onOrderItemClicked(position: Int, item: OrderItemCardData)
    }

    /** Told of a tap on a card by its position (and the part of the card tapped, 0 for the card). */
    interface ItemClickHandler {
        fun onItemClicked(position: Int, type: Int)
    }

    private val items = ArrayList<OrderItemCardData>()

    fun setItems(list: List<OrderItemCardData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItems(list: List<OrderItemCardData>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun getOrderItem(position: Int): OrderItemCardData? = items.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHistoryItemVH = OrderHistoryItemVH.create(parent, this)

    override fun onBindViewHolder(holder: OrderHistoryItemVH, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size
}
