package com.library.zomato.ordering.order.referral

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The user's referral code and, a page at a time, the friends who joined with it. */
interface ReferralService {
    @GET("order/referral/details")
    fun getReferrals(@Query("offset") offset: Int, @Query("limit") limit: Int): Call<ReferralResponse>
}
