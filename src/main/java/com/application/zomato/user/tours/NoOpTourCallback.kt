/*
 * Retrofit callback that ignores both responses and failures, for requests whose outcome the
 * caller does not need.
 */
package com.application.zomato.user.tours

import com.zomato.commons.network.retrofit.RetrofitCallback
import java.io.Serializable
import retrofit2.Call
import retrofit2.Response

class NoOpTourCallback: RetrofitCallback<Serializable>() {
    override fun onFailureImpl(call: Call<Serializable>?, throwable: Throwable?) {
    }

    override fun onResponseImpl(call: Call<Serializable>?, response: Response<Serializable>?) {
    }
}
