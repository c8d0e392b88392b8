package com.calvizo.calvizoCommonsKit.base.api

import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiResponseWrapper
import com.calvizo.calvizoCommonsKit.models.ApiRequestParams
import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * Fetches one page of a list screen and turns it into list items. A handler names its Retrofit
 * service interface ([serviceClass]); [api] is that service, built on first use on the kit's
 * network client. [RESPONSE] is the page's response type; [EXTRA] is the second type of the page
 * contract and is not used by the base.
 */
abstract class BaseApiHandler<RESPONSE, EXTRA>(private val serviceClass: Class<*>) {

    protected val api: Any by lazy { RetrofitHelper.createService(serviceClass, NETWORK_TAG) }

    /** Fetches the page that [request] asks for, or returns null when there is nothing to fetch. */
    abstract suspend fun fetchPage(request: ApiRequestParams?): RESPONSE?

    /** Turns a fetched page into its list items and pagination. */
    abstract fun wrapResponse(data: RESPONSE): ApiResponseWrapper

    companion object {
        /** The network tag of the kit's requests, whose client and Gson the kit's services use. */
        const val NETWORK_TAG = "QuickDelivery"
    }
}
