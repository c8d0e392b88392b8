package com.library.zomato.ordering.dine.paymentStatus.domain

import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageModel

/** Asks the page to open or close its list of the table's running orders. */
data class DinePaymentStatusData(
    val activeOrders: List<DinePaymentStatusPageModel.ActiveOrder>? = null
)
