package com.calvizo.calvizoCommonsKit.models

import java.io.Serializable

/**
 * The request a list page makes: its url (null for the page's default endpoint) and the query
 * params added to it.
 */
data class ApiRequestParams(
    val url: String? = null,
    val queryParams: Map<String, String>? = null
) : Serializable
