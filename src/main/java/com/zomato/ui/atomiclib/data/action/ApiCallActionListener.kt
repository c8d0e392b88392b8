package com.zomato.ui.atomiclib.data.action

import okhttp3.Request

/**
 * Hears how an API call action goes: started, then succeeded or failed. On failure the
 * [request] that was sent is passed on (null when the call never went out).
 */
interface ApiCallActionListener {
    fun onStarted()
    fun onSuccess(response: ApiCallActionResponse?)
    fun onFailure(response: ApiCallActionResponse?, request: Request?)
}

/** The listener of an action resolved by a module's action resolver; hears its API call like [ApiCallActionListener]. */
interface OnActionCallback : ApiCallActionListener
