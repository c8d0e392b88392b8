package com.library.zomato.ordering.referralScratchCard

import com.library.zomato.ordering.referralScratchCard.data.LoyaltyRewardResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The reward pages: the referral scratch card page of new users and referrers, the rewards won
 * through Zomato Pay, trivia, the premier league, restaurants and loyalty, and the loyalty reward
 * of one order. Every page answers with a status ("success" or not) and the page's content.
 */
interface ReferralPageService {

    /** The rewards page of a referred new user; the form body carries the use case and country. */
    @POST("gw/reward/reward_page")
    suspend fun newUserRewards(
        @QueryMap params: HashMap<String, String>,
        @Body body: MultipartBody
    ): ReferralScratchCardDataWrapper

    /** The referral scratch card page; the query (common params included) is [params], the common params also go as headers. */
    @GET("gw/reward/referral_page")
    suspend fun referralScratchCard(
        @QueryMap params: HashMap<String, Any>,
        @HeaderMap commonParams: Map<String, String>
    ): Response<ReferralScratchCardDataWrapper>

    /** The rewards page of a service named in the body's service_type (Zomato Pay, loyalty). */
    @POST("gw/reward/rewards")
    suspend fun rewardsByBody(@Body body: HashMap<String, Any>): ReferralScratchCardDataWrapper

    /** The trivia rewards page; the caller gives the whole url. */
    @GET
    suspend fun triviaRewards(
        @Url url: String,
        @QueryMap params: HashMap<String, Any>
    ): ReferralScratchCardDataWrapper

    /** The premier league rewards page, through the gateway. */
    @POST("gw/zpl/rewards")
    suspend fun zplGatewayRewards(
        @Body body: HashMap<String, Any>,
        @QueryMap params: HashMap<String, String>
    ): ReferralScratchCardDataWrapper

    /** The premier league rewards page. */
    @POST("zpl/rewards")
    suspend fun zplRewards(
        @Body body: HashMap<String, Any>,
        @QueryMap params: HashMap<String, String>
    ): ReferralScratchCardDataWrapper

    /** The rewards page of restaurant rewards; the caller gives the whole url. */
    @GET
    suspend fun restaurantRewards(
        @Url url: String,
        @QueryMap params: HashMap<String, String>
    ): ReferralScratchCardDataWrapper

    /** The loyalty reward scratch card of one order. */
    @GET("gw/reward/loyalty/{order_id}")
    suspend fun getLoyaltyReward(
        @Path("order_id") orderId: Int,
        @QueryMap params: HashMap<String, String>
    ): LoyaltyRewardResponse
}
