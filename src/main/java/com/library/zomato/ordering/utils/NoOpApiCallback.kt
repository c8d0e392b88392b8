/*
 * Retrofit callback that ignores both the response and any failure, for calls whose result nobody
 * reads.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.network.retrofit.RetrofitCallback
import retrofit2.Call
import retrofit2.Response

class NoOpApiCallback : RetrofitCallback<Any?>() {
    override fun onFailureImpl(call: Call<Any?>, t: Throwable) {
    }

    override fun onResponseImpl(call: Call<Any?>, response: Response<Any?>) {
    }
}
