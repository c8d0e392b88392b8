package com.zomato.commons.common

/** The HTTP method of an API request. */
enum class APIRequestType {
    GET, POST
}
