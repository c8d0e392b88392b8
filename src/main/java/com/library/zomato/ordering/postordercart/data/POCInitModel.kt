package com.library.zomato.ordering.postordercart.data

import java.io.Serializable

/**
 * Opens the post order cart page (extra "init_model"): the query params the page is fetched with,
 * as the opening deeplink carried them.
 */
data class POCInitModel(
    val queryParams: HashMap<String, String>? = null
) : Serializable
