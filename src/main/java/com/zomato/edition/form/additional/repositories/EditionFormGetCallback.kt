/*
 * Turns the result of the form-fetch call into a Resource posted on the repository's form-get
 * LiveData: success only when the body's status is "success", an error otherwise.
 */
package com.zomato.edition.form.additional.repositories

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitCallback
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import retrofit2.Call
import retrofit2.Response

class EditionFormGetCallback(val repository: EditionFormRepository) : RetrofitCallback<EditionFormGetResponseModel>() {

    override fun onFailureImpl(call: Call<EditionFormGetResponseModel>?, throwable: Throwable?) {
        repository.getFormGetResponse().postValue(Resource.error())
    }

    override fun onResponseImpl(call: Call<EditionFormGetResponseModel>, response: Response<EditionFormGetResponseModel>) {
        // A null body or any other status falls to the error branch, which uses the body's message
        // or else the raw HTTP status message.
        response.body()?.takeIf { it.status == "success" }?.also {
            repository.getFormGetResponse().postValue(Resource.success(it))
        } ?: repository.getFormGetResponse().postValue(
            Resource.error(
                response.body()?.message ?: response.raw().message
            )
        )
    }
}
