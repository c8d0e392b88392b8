/*
 * Turns the server's reply to the schedule form fetch into a Resource on the repository's
 * formGetResponse, so observers see success, an error with a message, or a bare error when the
 * call itself fails.
 */
package com.zomato.edition.form.schedule.repositories

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import retrofit2.Call
import retrofit2.Response

class EditionFormGetCallback(private val repository: ScheduleRepository) : ApiCallback<EditionFormGetResponseModel>() {
    override fun onFailureImpl(call: Call<EditionFormGetResponseModel>?, t: Throwable?) {
        repository.formGetResponse.postValue(Resource.error())
    }

    override fun onResponseImpl(
        call: Call<EditionFormGetResponseModel>,
        response: Response<EditionFormGetResponseModel>
    ) {
        // Success needs a parsed body whose status is exactly "success"; a null body or any other
        // status falls to the elvis branch, which takes the body's message if present, else the
        // raw HTTP status message.
        response.body()?.takeIf { it.status == "success" }?.run {
            repository.formGetResponse.postValue(Resource.success(this))
        } ?: repository.formGetResponse.postValue(Resource.error(response.body()?.message ?: response.raw().message))
    }
}
