package com.library.zomato.ordering.dine.history.orderDetails.data

import java.io.Serializable

/**
 * Opens the details of a past dine order: the query parameters of the deeplink that led to it
 * (the order's ids), sent on with the page's requests.
 */
data class DineHistoryInitModel(
    val queryParams: Map<String, String>
) : Serializable
