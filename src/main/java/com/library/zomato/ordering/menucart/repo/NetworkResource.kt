package com.library.zomato.ordering.menucart.repo

/**
 * Result of a cart network call (e.g. placing the order): its [status], the parsed [data] and,
 * for a failure, the [error] that caused it.
 */
data class NetworkResource<out T>(
    val status: Status,
    val data: T? = null,
    val error: Throwable? = null
) {
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

}
