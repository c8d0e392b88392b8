package com.library.zomato.ordering.order.ordersummary

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryCallData
import com.library.zomato.ordering.order.ordersummary.viewholder.OrderSummaryViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The call options of an order. A tap on an option hands its numbers and whether call masking
 * is on to [callListener], with [sourceId] telling where the options were shown.
 */
class OrderSummaryCallAdapter(
    val dataList: List<UniversalRvData>,
    val sourceId: String? = null,
    var callListener: CallListener? = null
) : RecyclerView.Adapter<OrderSummaryViewHolder>() {

    interface CallListener {
        fun onCallClicked(phoneNumbers: ArrayList<String>?, isCallMaskingEnabled: Boolean, sourceId: String?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderSummaryViewHolder {
        val holder = OrderSummaryViewHolder.create(parent)
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            val data = dataList.getOrNull(position) as? OrderSummaryCallData ?: return@setOnClickListener
            callListener?.onCallClicked(data.phoneNumbers, data.isCallMaskingEnabled, sourceId)
        }
        return holder
    }

    override fun onBindViewHolder(holder: OrderSummaryViewHolder, position: Int) {
        holder.bind(dataList.getOrNull(position) as? OrderSummaryCallData)
    }

    override fun getItemCount(): Int = dataList.size
}
