package com.library.zomato.ordering.order.ordersummary

import com.library.zomato.ordering.deprecated.billInfo.BillItemClickListener

/**
 * The bill listener of the order summary: it holds the page's [OrderSummaryActivity.ActivityHolder]
 * lazily in [ref] and forwards bill line taps to the page.
 */
open class OrderSummaryHolder(val ref: Lazy<OrderSummaryActivity.ActivityHolder>) : BillItemClickListener {

    /** The page holder, as [OrderSummaryHost] hands it on. */
    val callback: OrderSummaryActivity.ActivityHolder
        get() = ref.value

    override fun onBillItemClicked(billItemType: String?) {
        ref.value.`this$0`.onBillItemClicked(billItemType)
    }
}
