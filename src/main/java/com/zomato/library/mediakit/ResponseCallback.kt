package com.zomato.library.mediakit

/** Receives the parsed response of a media kit request, or the failure that stopped it. */
interface ResponseCallback<T> {
    fun onSuccess(result: T?)

    fun onFailure(ex: Throwable?)
}
