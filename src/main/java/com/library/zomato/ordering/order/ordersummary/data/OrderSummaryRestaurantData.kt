package com.library.zomato.ordering.order.ordersummary.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The restaurant row of the order summary: the restaurant's name and the order's status line. */
data class OrderSummaryRestaurantData(
    val name: String?,
    val subtitle: String?,
) : UniversalRvData
