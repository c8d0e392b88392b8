/*
 * Turns dashboard API results into Resource values posted to the repository's primaryLiveData;
 * postValue lets this run off the main thread.
 */
package com.zomato.library.editiontsp.dashboard

import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardResponse
import com.zomato.library.editiontsp.network.ApiCallback
import retrofit2.Call
import retrofit2.Response

class EditionDashboardCallback(val viewModel : EditionDashboardRepository)
    : ApiCallback<EditionDashboardResponse>() {

    override fun onResponse(call : Call<EditionDashboardResponse?>, response : Response<EditionDashboardResponse?>) {

        // Success needs a body whose status is exactly "success"; any other result, a null body
        // included, posts an error.
        if (response.body() != null && "success" == response.body()?.status) {
            viewModel.primaryLiveData.postValue(Resource.success(response.body()))
        } else {
            // Uses the body's message if present, else the raw HTTP message.
            val message = if (response.body()?.message != null) response.body()?.message else response.raw().message
            viewModel.primaryLiveData.postValue(Resource.error(message))
        }
    }

    override fun onFailure(call : Call<EditionDashboardResponse?>, t : Throwable, message : String?) {
        // The throwable and the message are ignored; the error carries no text.
        viewModel.primaryLiveData.postValue(Resource.error())
    }

}
