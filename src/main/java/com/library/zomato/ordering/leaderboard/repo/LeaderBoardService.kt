package com.library.zomato.ordering.leaderboard.repo

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/** The leaderboard page call: a form POST to the page's endpoint (the default one or a month's). */
interface LeaderBoardService {

    @FormUrlEncoded
    @POST
    fun fetchLeaderBoard(@Url url: String, @FieldMap params: Map<String, String>): Call<LeaderBoardAPIResponse>
}
