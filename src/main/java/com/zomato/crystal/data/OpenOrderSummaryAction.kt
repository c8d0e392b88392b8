package com.zomato.crystal.data

import java.io.Serializable

/**
 * Action that replaces the tracking page with the order summary of [orderDetails].
 */
data class OpenOrderSummaryAction(
    val orderDetails: OrderDetails?
) : Serializable
