package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchListingResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The search results endpoint.
 */
interface SearchListingService {

    /** The results page that [params] select (q, search_type, start, size). */
    @GET("v1/layout/search")
    suspend fun getSearchResults(@QueryMap params: Map<String, String>): SearchListingResponse
}
