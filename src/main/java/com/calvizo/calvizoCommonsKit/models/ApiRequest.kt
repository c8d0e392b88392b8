package com.calvizo.calvizoCommonsKit.models

import java.io.Serializable

/**
 * A request for a data fetcher: [requestData] is the body or params the fetcher's service call
 * takes (each fetcher checks it is of the kind it expects).
 */
data class ApiRequest(
    val requestData: Any? = null
) : Serializable
