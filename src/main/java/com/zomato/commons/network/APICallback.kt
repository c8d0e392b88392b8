package com.zomato.commons.network

/** Hears the outcome of an API call. */
interface APICallback<T> {
    fun onSuccess(successResponse: T)
    fun onFailure(e: Throwable?)
}
