/*
 * Wraps the Retrofit preferences call in an asynchronous enqueue and maps its outcomes onto the
 * ResponseCallback's success or failure; the callback may be null, and a success is still cached
 * in that case.
 */
package com.library.zomato.ordering.preferences.data

import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.commons.network.ResponseCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches the user's preference options through [apiService]. A successful response is kept in
 * [OrderingUtils2.preferenceContainer] (which also stops later fetches) and handed to the callback.
 */
class UserPreferenceRepoImpl(private val apiService: PreferencesApiService) {

    fun fetchPreferences(callback: ResponseCallback<UserPreferenceOptionsData.Container>?) {
        apiService.fetchPreferences().enqueue(object : Callback<UserPreferenceOptionsData.Container> {
            override fun onResponse(
                call: Call<UserPreferenceOptionsData.Container>,
                response: Response<UserPreferenceOptionsData.Container>
            ) {
                val body = response.body()
                // isSuccessful means a 2xx code. A 2xx response without a body, or any other code
                // such as 500, goes to onFailure with the code in its message.
                if (response.isSuccessful && body != null) {
                    OrderingUtils2.preferenceContainer = body
                    callback?.onSuccess(body)
                } else {
                    callback?.onFailure(IllegalStateException("Preferences request failed: ${response.code()}"))
                }
            }

            override fun onFailure(call: Call<UserPreferenceOptionsData.Container>, t: Throwable) {
                // Network and conversion errors arrive here and are passed on unchanged.
                callback?.onFailure(t)
            }
        })
    }
}
