/*
 * Relays the form fetch's outcome to the repository's formGetResponse, which fetchForm first set
 * to loading. The outcome is either a success carrying the body or an error.
 */
package com.zomato.edition.form.basic.repositories

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import retrofit2.Call
import retrofit2.Response

class EditionFormGetCallback(private val repository: EditionFormRepository) : ApiCallback<EditionFormGetResponseModel>() {
    /**
     * A network failure posts an error without a message, and the throwable is not kept.
     */
    override fun onFailureImpl(call: Call<EditionFormGetResponseModel>, throwable: Throwable) {
        repository.formGetResponse.postValue(Resource.error())
    }

    override fun onResponseImpl(
        call: Call<EditionFormGetResponseModel>,
        response: Response<EditionFormGetResponseModel>
    ) {
        // Success needs the body's status to be "success"; a null body also lands in the error
        // branch.
        if (response?.body()?.status == "success") {
            repository.formGetResponse.postValue(Resource.success(response?.body()))
        } else {
            repository.formGetResponse.postValue(Resource.error(response.body()?.message ?: response.message()))
        }
    }
}
