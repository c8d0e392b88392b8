package com.zomato.ui.atomiclib.data.action

import okhttp3.Request

/** Hears how an API call action goes: started, then succeeded or failed (with the request that failed, when known). */
interface ApiCallActionCallback {
    fun onStarted()
    fun onSuccess(response: ApiCallActionResponse?)
    fun onFailure(response: ApiCallActionResponse?, request: Request?)
}
