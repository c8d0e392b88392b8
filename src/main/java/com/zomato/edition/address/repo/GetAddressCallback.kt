/*
 * Turns the result of the address page request into a Resource on the repository's fetch LiveData.
 * A network failure becomes an error with no message. A response counts as success only when its
 * body reports status "success".
 */
package com.zomato.edition.address.repo

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitCallback
import com.zomato.edition.address.models.EditionAddressResponse
import retrofit2.Call
import retrofit2.Response

class GetAddressCallback(val repository: EditionAddressRepository) :
    RetrofitCallback<EditionAddressResponse>() {
    
    override fun onFailureImpl(call: Call<EditionAddressResponse>?, t: Throwable?) {
        repository.getLiveData.postValue(Resource.error())
    }

    override fun onResponseImpl(
        call: Call<EditionAddressResponse>, 
        response: Response<EditionAddressResponse>
    ) {
        // Any other case, including a null body, posts an error carrying the body's message, or
        // else the raw HTTP status message: a 500 with no body gives the HTTP reason text.
        response.body()?.takeIf { it.status == "success" }?.let {
            repository.getLiveData.postValue(Resource.success(it))
        } ?: run {
            repository.getLiveData.postValue(
                Resource.error(
                    response.body()?.message ?: response.raw().message
                )
            )
        }
    }
}
