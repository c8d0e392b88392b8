package com.zomato.ui.android.overlay.data

/**
 * An order in progress shown on the error page: the tab (order) id, the order's details as sent
 * by the server (null while only the id is known), and when it was stored.
 */
data class ActiveOrderItem(
    val tabId: String,
    val orderDetails: String? = null,
    val timestamp: Long = System.currentTimeMillis()
)
