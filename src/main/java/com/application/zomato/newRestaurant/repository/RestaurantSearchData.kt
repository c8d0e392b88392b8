package com.application.zomato.newRestaurant.repository

import java.io.Serializable

/**
 * The search context a restaurant page was opened from: the search's [extras] (such as
 * "previous_search_id") and the [trackingParams] the page's events carry back to that search.
 */
open class RestaurantSearchData(
    var extras: HashMap<String, Any?>? = null,
    var trackingParams: HashMap<String, Any?>? = null
) : Serializable
