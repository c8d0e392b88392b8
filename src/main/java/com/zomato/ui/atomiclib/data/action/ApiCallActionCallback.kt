package com.zomato.ui.atomiclib.data.action

/** Hears how an API call action goes: started, then succeeded or failed. */
interface ApiCallActionCallback {
    fun onStarted()
    fun onSuccess(response: ApiCallActionResponse?)
    fun onFailure(response: ApiCallActionResponse?, error: Throwable?)
}
