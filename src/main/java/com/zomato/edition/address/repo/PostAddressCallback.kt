/*
 * Turns the result of the address submission into a Resource on the repository's post LiveData. It
 * uses the same rule as the fetch callback: success only when the body's status is "success", and
 * an error otherwise.
 */
package com.zomato.edition.address.repo

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitCallback
import com.zomato.edition.address.models.EditionAddressPostResponse
import retrofit2.Call
import retrofit2.Response

class PostAddressCallback(val repository: EditionAddressRepository) :
    RetrofitCallback<EditionAddressPostResponse>() {
    
    override fun onFailureImpl(call: Call<EditionAddressPostResponse>?, t: Throwable?) {
        repository.postLiveData.postValue(Resource.error())
    }

    override fun onResponseImpl(
        call: Call<EditionAddressPostResponse>, 
        response: Response<EditionAddressPostResponse>
    ) {
        // When the check fails or the body is null, the body's message is used first, then the raw
        // HTTP status message. So the fragment's toast and the error overlay show server text when
        // it exists.
        response.body()?.takeIf { it.status == "success" }?.let {
            repository.postLiveData.postValue(Resource.success(it))
        } ?: run {
            repository.postLiveData.postValue(
                Resource.error(
                    response.body()?.message ?: response.raw().message
                )
            )
        }
    }
}
