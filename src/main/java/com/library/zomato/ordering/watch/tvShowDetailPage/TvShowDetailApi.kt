/*
 * Declares the Retrofit GET call to watch/binge, whose query map becomes the URL's query
 * parameters.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface TvShowDetailApi {

    @GET("watch/binge")
    fun fetchDetails(@QueryMap params: HashMap<String, String>): retrofit2.Call<TvShowDetailPageData>
}
