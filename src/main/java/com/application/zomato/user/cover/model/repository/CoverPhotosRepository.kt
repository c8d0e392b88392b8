package com.application.zomato.user.cover.model.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.user.cover.model.data.CoverPhotosResponse
import com.application.zomato.user.cover.model.network.CoverPhotosService
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the cover photos into [coverPhotosLiveData]: loading while the request runs (with the
 * photos already shown, if any), then success or error. An error keeps the photos already loaded.
 */
class CoverPhotosRepository {

    private val liveData = MutableLiveData<Resource<CoverPhotosResponse>>()
    val coverPhotosLiveData: LiveData<Resource<CoverPhotosResponse>> = liveData

    private var lastResponse: CoverPhotosResponse? = null

    fun fetchData() {
        liveData.value = Resource(Resource.Status.LOADING, lastResponse, null)
        RetrofitHelper.createService(CoverPhotosService::class.java, "Zomato")
            .fetchCoverPhotos(NetworkUtils.getDefaultQueryParams())
            .enqueue(object : Callback<CoverPhotosResponse> {
                override fun onResponse(call: Call<CoverPhotosResponse>, response: Response<CoverPhotosResponse>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        lastResponse = body
                        liveData.postValue(Resource.success(body))
                    } else {
                        liveData.postValue(Resource(Resource.Status.ERROR, lastResponse, response.message()))
                    }
                }

                override fun onFailure(call: Call<CoverPhotosResponse>, t: Throwable) {
                    liveData.postValue(Resource(Resource.Status.ERROR, lastResponse, t.message))
                }
            })
    }
}
