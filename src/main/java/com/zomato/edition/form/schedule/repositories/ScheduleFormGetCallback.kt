/*
 * Delivers the outcome of a selection-form request into the repository's selectionForm, kept apart
 * from the main form fetch. Failures of cancelled calls are dropped, while every response that
 * does arrive follows the same success and error split as the other form callbacks.
 */
package com.zomato.edition.form.schedule.repositories

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import retrofit2.Call
import retrofit2.Response

class ScheduleFormGetCallback(private val repository: ScheduleRepository) : ApiCallback<EditionFormGetResponseModel>() {
    override fun onFailureImpl(call: Call<EditionFormGetResponseModel>?, t: Throwable?) {
        // A cancelled call was replaced by a newer request, so no error is posted for it
        if (call != null && !call.isCanceled) {
            repository.selectionForm.postValue(Resource.error())
        }
    }

    override fun onResponseImpl(
        call: Call<EditionFormGetResponseModel>,
        response: Response<EditionFormGetResponseModel>
    ) {
        // Success needs a body with status "success"; otherwise the message comes from the body or
        // from the raw HTTP response.
        response.body()?.takeIf { it.status == "success" }?.run {
            repository.selectionForm.postValue(Resource.success(this))
        } ?: repository.selectionForm.postValue(Resource.error(response.body()?.message ?: response.raw().message))
    }
}
