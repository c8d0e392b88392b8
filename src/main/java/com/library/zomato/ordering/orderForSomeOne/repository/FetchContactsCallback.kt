/*
 * Turns the contact-list call's outcome into one Resource on contactListResult, replacing the
 * loading state set when the fetch action started. A successful response with a body becomes
 * success. Otherwise it is an error with the HTTP status message, or an error with no message when
 * the call itself fails.
 */
package com.library.zomato.ordering.orderForSomeOne.repository

import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetails
import com.zomato.commons.network.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Posts the fetched contact list to [repository]; an empty or failed answer posts an error. */
class FetchContactsCallback(private val repository: OrderForSomeOneRepository) : Callback<AllContactDetails> {
    override fun onResponse(call: Call<AllContactDetails>, response: Response<AllContactDetails>) {
        val body = response.body()
        repository.contactListResult.value =
            if (response.isSuccessful && body != null) Resource.success(body) else Resource.error(response.message())
    }

    override fun onFailure(call: Call<AllContactDetails>, t: Throwable) {
        repository.contactListResult.value = Resource.error()
    }
}
