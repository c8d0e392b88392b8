/*
 * Retrofit callback that reports the secondary section's request to secondaryLiveData as a success
 * or an error Resource.
 */
package com.zomato.library.editiontsp.dashboard

import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardResponse
import com.zomato.library.editiontsp.network.ApiCallback
import retrofit2.Call
import retrofit2.Response

class SecondaryDashboardCallback(val repository: EditionDashboardRepository) :
    ApiCallback<EditionDashboardResponse>() {

    override fun onFailure(call: Call<EditionDashboardResponse>, t: Throwable, message: String?) {
        // Unlike the footer and tertiary callbacks, this one passes neither the throwable nor the
        // message on; it posts a bare error.
        repository.secondaryLiveData.postValue(Resource.error())
    }

    override fun onResponse(
        call: Call<EditionDashboardResponse>,
        response: Response<EditionDashboardResponse>
    ) {
        val data = response.body()

        // The status must equal "success" exactly, and the body must be non-null; anything else,
        // including a 200 response, becomes an error.
        if (data != null && data.status == "success") {
            repository.secondaryLiveData.postValue(Resource.success(data))
        } else {
            // Uses the body's message when there is one, otherwise the HTTP reason phrase from the
            // raw response.
            val errorMessage = data?.message ?: response.raw().message
            repository.secondaryLiveData.postValue(Resource.error(errorMessage))
        }
    }
}
