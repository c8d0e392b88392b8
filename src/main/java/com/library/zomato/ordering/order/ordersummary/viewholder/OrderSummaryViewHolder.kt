/*
 * Builds the call-option row in code rather than from a layout. create makes a full-width,
 * wrap-height ZTextView padded on all four sides and wraps it in the holder. bind styles and fills
 * that view from the option's title through ViewUtils on every bind.
 */
package com.library.zomato.ordering.order.ordersummary.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryCallData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

/** A row of the call options of an order: the option's title. */
class OrderSummaryViewHolder(val titleView: ZTextView) : RecyclerView.ViewHolder(titleView) {

    fun bind(data: OrderSummaryCallData?) {
        ViewUtils.applyZTextDataDefaults(titleView, ZTextData.create(type = 23, textData = data?.title))
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): OrderSummaryViewHolder {
            // Sixteen density-independent pixels, truncated to whole pixels: a density of 2.625
            // gives 42 px.
            val padding = (parent.resources.displayMetrics.density * 16).toInt()
            val titleView = ZTextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(padding, padding, padding, padding)
            }
            return OrderSummaryViewHolder(titleView)
        }
    }
}
