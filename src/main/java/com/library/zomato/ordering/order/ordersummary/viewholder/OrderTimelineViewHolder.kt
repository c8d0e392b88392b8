package com.library.zomato.ordering.order.ordersummary.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.TimelineType2VH
import com.library.zomato.ordering.order.ordersummary.DispatchingClickListener
import com.library.zomato.ordering.order.ordersummary.OrderSummaryAdapter
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2

/**
 * A timeline row of the order summary. The footer's right icon is handled by [adapter] through
 * [DispatchingClickListener] kind 0 (copying its text when its action asks for it).
 */
class OrderTimelineViewHolder(
    val timelineView: TimelineType2VH,
    val adapter: OrderSummaryAdapter,
) : RecyclerView.ViewHolder(timelineView) {

    fun bind(data: TimelineDataType2?) {
        timelineView.setData(data)
        timelineView.binding.footerRightIcon.setOnClickListener(DispatchingClickListener(adapter, 0, this))
    }

    companion object {
        fun create(parent: ViewGroup, adapter: OrderSummaryAdapter): OrderTimelineViewHolder {
            val view = TimelineType2VH(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return OrderTimelineViewHolder(view, adapter)
        }
    }
}
