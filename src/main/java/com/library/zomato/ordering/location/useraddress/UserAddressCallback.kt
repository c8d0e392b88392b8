package com.library.zomato.ordering.location.useraddress

import com.zomato.commons.network.NetworkCallback
import com.zomato.commons.network.retrofit.RetrofitCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Hands the saved-addresses answer on to [callback]: a successful response's body (which may be
 * null) to onSuccess, an unsuccessful response or a failed call to onFailure.
 */
class UserAddressCallback(private val callback: NetworkCallback<Any>) : RetrofitCallback<UserAddressResponse>() {

    override fun onResponseImpl(call: Call<UserAddressResponse>, response: Response<UserAddressResponse>) {
        if (response.isSuccessful) {
            callback.onSuccess(response.body())
        } else {
            callback.onFailure(Throwable(response.message()))
        }
    }

    override fun onFailureImpl(call: Call<UserAddressResponse>, t: Throwable) {
        callback.onFailure(t)
    }
}
