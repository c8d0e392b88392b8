/*
 * Relays the field request's outcome to the repository's fieldLiveData as a Resource: success with
 * the body, or an error.
 */
package com.zomato.edition.form.basic.repositories

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.edition.form.basic.models.EditionFieldResponse
import retrofit2.Call
import retrofit2.Response

class EditionFieldCallback(private val repository: EditionFormRepository) : ApiCallback<EditionFieldResponse>() {
    override fun onFailureImpl(call: Call<EditionFieldResponse>, throwable: Throwable) {
        repository.fieldLiveData.postValue(Resource.error())
    }

    override fun onResponseImpl(call: Call<EditionFieldResponse>, response: Response<EditionFieldResponse>) {
        // A null body or any status other than "success" is an error; its message comes from the
        // body, else from the HTTP status message.
        if (response.body()?.status == "success") {
            repository.fieldLiveData.postValue(Resource.success(response.body()))
        } else {
            repository.fieldLiveData.postValue(Resource.error(response.body()?.message ?: response.message()))
        }
    }
}
