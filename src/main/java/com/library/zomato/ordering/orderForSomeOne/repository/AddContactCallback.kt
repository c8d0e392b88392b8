/*
 * Turns the add-contact call's outcome into one Resource on headerSectionSource. A successful
 * response with a body becomes success. Otherwise the result is an error carrying the HTTP status
 * message, or an error with no message on a transport failure.
 */
package com.library.zomato.ordering.orderForSomeOne.repository

import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.zomato.commons.network.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Posts the added contact to [repository]; an empty or failed answer posts an error. */
class AddContactCallback(private val repository: OrderForSomeOneRepository) : Callback<ContactSectionItem> {
    override fun onResponse(call: Call<ContactSectionItem>, response: Response<ContactSectionItem>) {
        val body = response.body()
        // Setting value must happen on the main thread; Retrofit's enqueue delivers callbacks
        // there on Android.
        repository.headerSectionSource.value =
            if (response.isSuccessful && body != null) Resource.success(body) else Resource.error(response.message())
    }

    override fun onFailure(call: Call<ContactSectionItem>, t: Throwable) {
        repository.headerSectionSource.value = Resource.error()
    }
}
