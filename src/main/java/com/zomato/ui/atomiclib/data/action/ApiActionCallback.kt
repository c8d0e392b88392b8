package com.zomato.ui.atomiclib.data.action

/** Hears the result of an API action: [onSuccess] with the parsed reply, or [onFailure]. */
interface ApiActionCallback {
    fun onSuccess(result: Any?)
    fun onFailure(t: Throwable)
}
