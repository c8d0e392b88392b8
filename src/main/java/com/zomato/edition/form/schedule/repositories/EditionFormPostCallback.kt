/*
 * Turns the server's reply to a schedule form submission into a Resource on the repository's
 * postResponse, following the same success and error split as the form fetch callback.
 */
package com.zomato.edition.form.schedule.repositories

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.edition.form.basic.models.EditionFormPostResponseModel
import retrofit2.Call
import retrofit2.Response

class EditionFormPostCallback(private val repository: ScheduleRepository) : ApiCallback<EditionFormPostResponseModel>() {
    override fun onFailureImpl(call: Call<EditionFormPostResponseModel>?, t: Throwable?) {
        repository.postResponse.postValue(Resource.error())
    }

    override fun onResponseImpl(
        call: Call<EditionFormPostResponseModel>,
        response: Response<EditionFormPostResponseModel>
    ) {
        // Only a non-null body with status "success" counts as success; otherwise the error
        // message comes from the body, or failing that from the raw HTTP response.
        response.body()?.takeIf { it.status == "success" }?.run {
            repository.postResponse.postValue(Resource.success(this))
        } ?: repository.postResponse.postValue(Resource.error(response.body()?.message ?: response.raw().message))
    }
}
