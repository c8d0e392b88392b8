/*
 * Retrofit callback that reports the footer request to the repository's footerLiveData as a
 * success or an error Resource, passing the failure message on.
 */
package com.zomato.library.editiontsp.dashboard

import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardResponse
import com.zomato.library.editiontsp.network.ApiCallback
import retrofit2.Call
import retrofit2.Response

class FooterDashboardCallback(val repository: EditionDashboardRepository) :
    ApiCallback<EditionDashboardResponse>() {

    override fun onFailure(call: Call<EditionDashboardResponse>, t: Throwable, message: String?) {
        repository.footerLiveData.postValue(Resource.error(message))
    }

    override fun onResponse(
        call: Call<EditionDashboardResponse>,
        response: Response<EditionDashboardResponse>
    ) {
        val data = response.body()

        // Success needs both a parsed body and a status of exactly "success"; a 200 response with
        // any other status still posts an error.
        if (data != null && data.status == "success") {
            repository.footerLiveData.postValue(Resource.success(data))
        } else {
            // Prefers the body's own message and falls back to the raw HTTP reason phrase, so for
            // example a 404 with no body posts that reason phrase.
            val errorMessage = data?.message ?: response.raw().message
            repository.footerLiveData.postValue(Resource.error(errorMessage))
        }
    }
}
