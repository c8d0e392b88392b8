package com.library.zomato.ordering.dine.history.timeline.data

import java.io.Serializable

/**
 * Opens the dine order history timeline: the query parameters of the deeplink that led to it,
 * sent on with the page's requests.
 */
data class DineTimelineInitModel(
    val queryParams: Map<String, String>
) : Serializable
