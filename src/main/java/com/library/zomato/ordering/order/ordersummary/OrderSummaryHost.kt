package com.library.zomato.ordering.order.ordersummary

/**
 * The bill listener the order summary hands its bill row: an [OrderSummaryHolder] that also
 * answers as its own [owner], so both ways the bill clicks reach the page work.
 */
class OrderSummaryHost(ref: Lazy<OrderSummaryActivity.ActivityHolder>) : OrderSummaryHolder(ref) {
    val owner: OrderSummaryHolder
        get() = this
}
