package com.library.zomato.ordering.watch.tvShowDetailPage

import retrofit2.http.GET as f
import retrofit2.http.QueryMap as u

/**
 * Requests go to the watch/binge path, passing the caller's params map.
 */
interface TvShowDetailApi {

    @f("watch/binge")
    fun fetchDetails(@u params: HashMap<String, String>): retrofit2.Call<TvShowDetailPageData>
}
