package com.zomato.commons.network

/** Hears the outcome of an API call. */
interface ApiCallback<T> {
    fun onSuccess(response: T)
    fun onFailure(error: Throwable?)
}
