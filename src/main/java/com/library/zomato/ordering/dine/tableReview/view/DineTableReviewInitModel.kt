package com.library.zomato.ordering.dine.tableReview.view

import java.io.Serializable

/**
 * Opens the dine table review page: the query parameters of the deeplink (or of the placed
 * suborder) that led to it, sent on with the page's requests.
 */
data class DineTableReviewInitModel(
    val queryParams: Map<String, String>
) : Serializable
