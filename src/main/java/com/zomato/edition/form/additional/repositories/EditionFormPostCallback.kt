/*
 * Turns the result of the form-submit call into a Resource posted on the repository's post
 * LiveData: success only when the body's status is "success", an error otherwise.
 */
package com.zomato.edition.form.additional.repositories

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitCallback
import com.zomato.edition.form.additional.models.EditionFormAdditionalPostResponse
import retrofit2.Call
import retrofit2.Response

class EditionFormPostCallback(val repository: EditionFormRepository) : RetrofitCallback<EditionFormAdditionalPostResponse>() {

    override fun onFailureImpl(call: Call<EditionFormAdditionalPostResponse>?, throwable: Throwable?) {
        // A network failure posts an error Resource with no message argument.
        repository.getPostResponse().postValue(Resource.error())
    }

    override fun onResponseImpl(call: Call<EditionFormAdditionalPostResponse>, response: Response<EditionFormAdditionalPostResponse>) {
        // A null body or any other status falls to the error branch, which uses the body's message
        // or else the raw HTTP message.
        response.body()?.takeIf { it.status == "success" }?.also {
            repository.getPostResponse().postValue(Resource.success(it))
        } ?: repository.getPostResponse().postValue(
            Resource.error(
                response.body()?.message ?: response.raw().message
            )
        )
    }
}
