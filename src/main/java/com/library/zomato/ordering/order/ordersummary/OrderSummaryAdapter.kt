/*
 * Supplies the order summary's rows, each of one of three view types: restaurant, timeline or
 * bill. setData replaces all rows at once, getItemViewType picks a type from the row's class, and
 * onCreateViewHolder builds the matching holder. Restaurant holders get the activity holder,
 * timeline holders get this adapter, and bill holders get the bill listener.
 */
package com.library.zomato.ordering.order.ordersummary

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.deprecated.billInfo.BillInfoViewHolder
import com.library.zomato.ordering.deprecated.billInfo.BillItemClickListener
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryBillData
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryRestaurantData
import com.library.zomato.ordering.order.ordersummary.viewholder.OrderTimelineViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2

/**
 * The rows of the order summary: the restaurant, timelines and the bill. [interaction] is the
 * page the rows act on; bill line taps go to [billListener].
 */
class OrderSummaryAdapter(
    val interaction: Interaction?,
    private val activityHolder: OrderSummaryActivity.ActivityHolder,
    private val billListener: BillItemClickListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The page the rows belong to. */
    interface Interaction

    /**
     * Replaced as a whole by setData, which redraws every row.
     */
    val items: MutableList<UniversalRvData> = mutableListOf()

    fun setData(newItems: List<UniversalRvData>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Any row that is neither restaurant nor timeline data gets the bill type, so
     * OrderSummaryBillData falls into the else branch.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is OrderSummaryRestaurantData -> TYPE_RESTAURANT
        is TimelineDataType2 -> TYPE_TIMELINE
        else -> TYPE_BILL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_RESTAURANT -> OrderSummaryRestaurantViewHolder.create(parent, activityHolder)
        // Timeline holders receive this adapter rather than the page.
        TYPE_TIMELINE -> OrderTimelineViewHolder.create(parent, this)
        else -> BillInfoViewHolder.create(parent, billListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows are cast safely, so a row whose data doesn't match its holder binds as null instead
        // of throwing.
        when (holder) {
            is OrderSummaryRestaurantViewHolder -> holder.bind(items[position] as? OrderSummaryRestaurantData)
            is OrderTimelineViewHolder -> holder.bind(items[position] as? TimelineDataType2)
            is BillInfoViewHolder -> {
                val bill = items[position] as? OrderSummaryBillData
                // A bill-type row without bill data binds null items and no cancellation info.
                holder.bind(bill?.items, bill?.showCancellationInfo == true)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        /**
         * Private view-type ids; they only need to differ from each other.
         */
        private const val TYPE_RESTAURANT = 0
        private const val TYPE_TIMELINE = 1
        private const val TYPE_BILL = 2
    }
}
