package com.library.zomato.ordering.order.ordersummary

import android.os.Bundle
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZTab
import java.util.ArrayList

/** What the order summary presenter asks of its page. */
interface OrderSummaryView {
    fun showLoading(show: Boolean)
    fun showError(message: String?)
    fun showOrder(tab: ZTab)

    /** The taxes and charges lines of the order, as a popup. */
    fun showPopUpItems(items: ArrayList<OrderItem>?)

    /** The cancellation charges of the order under [title]. */
    fun showCancellationCharges(title: String?, items: ArrayList<OrderItem>?)

    /** Opens the order's restaurant [resId] with the tab's [queryParams] and [extras]. */
    fun openRestaurant(queryParams: String?, resId: Int, extras: Bundle)
}
