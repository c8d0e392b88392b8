package com.library.zomato.ordering.watch.tvShowDetailPage

import retrofit2.http.f
import retrofit2.http.u

/**
 * Requests go to the watch/binge path, passing the caller's params map.
 */
interface TvShowDetailApi {

    @f("watch/binge")
    fun fetchDetails(@u params: HashMap<String, String>): retrofit2.b<TvShowDetailPageData>
}
