/*
 * Its two callback hooks have empty bodies, so a call enqueued with it finishes with no follow-up
 * work and no error handling.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.commons.network.models.BaseResponse
import com.zomato.commons.network.retrofit.RetrofitCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Callback that ignores both the response and the failure.
 */
class EmptyNetworkCallback : RetrofitCallback<BaseResponse>() {
    override fun onFailureImpl(call: Call<BaseResponse>, t: Throwable) {}
    override fun onResponseImpl(call: Call<BaseResponse>, response: Response<BaseResponse>) {}
}
