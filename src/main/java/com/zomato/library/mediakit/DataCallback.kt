package com.zomato.library.mediakit

/**
 * Receives the result of a media kit data request: the loaded object, or the failure. A caller
 * that takes any result may stand in for one that expects a narrower type.
 */
interface DataCallback<in T> {
    fun onSuccess(obj: T?)

    fun onFailure(throwable: Throwable?)
}
