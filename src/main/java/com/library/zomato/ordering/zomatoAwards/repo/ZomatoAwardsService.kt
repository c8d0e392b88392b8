package com.library.zomato.ordering.zomatoAwards.repo

import com.library.zomato.ordering.zomatoAwards.data.VoteApiData
import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Calls of the awards page: the page itself, the action url a category's vote button carries
 * (answering with that category's nominees), and the vote submission.
 */
interface ZomatoAwardsService {

    @POST("gw/awards/home")
    fun getAwards(@QueryMap params: Map<String, String>): Call<ZomatoAwardsApiData>

    @POST
    fun getCategory(@Url url: String, @Body body: RequestBody): Call<ZomatoAwardsApiData>

    @FormUrlEncoded
    @POST("gw/awards/vote")
    fun submitVote(@FieldMap params: Map<String, String>): Call<VoteApiData>
}
