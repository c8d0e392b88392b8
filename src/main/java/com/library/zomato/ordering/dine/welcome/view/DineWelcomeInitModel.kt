package com.library.zomato.ordering.dine.welcome.view

import java.io.Serializable

/**
 * Opens the dine welcome page: the query parameters of the deeplink that led to it, sent on with
 * the page's requests.
 */
data class DineWelcomeInitModel(
    val queryParams: Map<String, String>
) : Serializable
