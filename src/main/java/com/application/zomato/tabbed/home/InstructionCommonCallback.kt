/*
 * Adapts a Retrofit callback for instruction responses to a `NetworkCallback`. A response with a
 * non-null body goes to `onSuccess`. A null response, a null body or a transport failure all go to
 * `onFailure(null)`, so the caller never receives the error details.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.nu.InstructionResponseCallback
import com.zomato.commons.network.NetworkCallback
import com.zomato.commons.network.retrofit.RetrofitCallback
import com.zomato.crystal.data.InstructionCommonResponse
import retrofit2.Call
import retrofit2.Response

class InstructionCommonCallback(callback: InstructionResponseCallback) : RetrofitCallback<InstructionCommonResponse>() {

    /**
     * The given `InstructionResponseCallback` is kept as a `NetworkCallback` of the same response
     * type.
     */
    val callback: NetworkCallback<InstructionCommonResponse> = callback

    override fun onFailureImpl(call: Call<InstructionCommonResponse?>?, th: Throwable?) {
        // The throwable is dropped, so callers cannot tell a network failure from an empty body.
        callback.onFailure(null)
    }

    override fun onResponseImpl(call: Call<InstructionCommonResponse?>?, response: Response<InstructionCommonResponse?>?) {
        val body = response?.body()
        if (body != null) {
            callback.onSuccess(body)
        } else {
            callback.onFailure(null)
        }
    }

}
