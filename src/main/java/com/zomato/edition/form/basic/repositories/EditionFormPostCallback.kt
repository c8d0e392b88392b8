/*
 * Relays the submit request's outcome to the repository's postResponse, which submitPost first set
 * to loading. Unlike the other callbacks, its failure path keeps the response body.
 */
package com.zomato.edition.form.basic.repositories

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.edition.form.basic.models.EditionFormPostResponseModel
import retrofit2.Call
import retrofit2.Response

class EditionFormPostCallback(private val repository: EditionFormRepository) :
    ApiCallback<EditionFormPostResponseModel>() {
    override fun onFailureImpl(call: Call<EditionFormPostResponseModel>, throwable: Throwable) {
        repository.postResponse.postValue(Resource.error())
    }

    override fun onResponseImpl(
        call: Call<EditionFormPostResponseModel>,
        response: Response<EditionFormPostResponseModel>
    ) {
        if (response.body()?.status == "success") {
            repository.postResponse.postValue(Resource.success(response.body()))
        } else {
            // errorWithData keeps whatever body came back, so observers can still read its fields
            // when the status isn't "success". The message falls back to the HTTP status message.
            repository.postResponse.postValue(Resource.errorWithData(response.body(),response.body()?.message ?: response.message()))
        }
    }
}
