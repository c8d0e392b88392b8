package com.calvizo.calvizoCommonsKit.base.api

import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiResponseData
import com.calvizo.calvizoCommonsKit.models.ApiRequest
import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * Fetches a screen's data with the Retrofit service [serviceClass] (built on first use on the
 * kit's network client) and turns the response into [ApiResponseData].
 */
abstract class ApiDataFetcher<S>(private val serviceClass: Class<S>) {

    /** The fetcher's service. */
    protected val _promotions: S by lazy { RetrofitHelper.createService(serviceClass, BaseApiHandler.NETWORK_TAG) }

    /** Calls the service for [apiRequest]; null when there is nothing to fetch. */
    abstract suspend fun fetchPromotions(apiRequest: ApiRequest?): Any?

    /** Turns a fetched response into the screen's data. */
    abstract fun convertResponse(data: Any?): ApiResponseData

    /** Fetches [apiRequest] and converts the response; null when nothing was fetched. */
    suspend fun fetch(apiRequest: ApiRequest?): ApiResponseData? =
        fetchPromotions(apiRequest)?.let { convertResponse(it) }
}
