package com.zomato.zdatakit.utils

import com.zomato.commons.network.ResponseCallback
import retrofit2.Call

/** Runs an API call on the calling (background) thread and hands its outcome to a [ResponseCallback]. */
object ApiCallExecutor {

    /**
     * Executes [call] for [source] (the api description it was built from): a successful response with a body
     * reaches [callback] as success, anything else (an error code, no body, an exception) as failure.
     */
    @JvmStatic
    fun <T> execute(call: Call<T>?, source: Any?, callback: ResponseCallback<T>?) {
        if (call == null) {
            callback?.onFailure(IllegalStateException("No call for $source"))
            return
        }
        try {
            val response = call.execute()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                callback?.onSuccess(body)
            } else {
                callback?.onFailure(retrofit2.HttpException(response))
            }
        } catch (e: Exception) {
            callback?.onFailure(e)
        }
    }
}
