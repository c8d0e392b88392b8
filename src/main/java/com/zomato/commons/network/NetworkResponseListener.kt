package com.zomato.commons.network

/** Hears the outcome of a network call: its parsed response, or the failure. */
interface NetworkResponseListener<T> {
    fun onSuccess(response: T)
    fun onFailure(e: Throwable)
}
