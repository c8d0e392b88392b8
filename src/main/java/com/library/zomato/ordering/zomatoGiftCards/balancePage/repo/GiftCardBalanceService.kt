package com.library.zomato.ordering.zomatoGiftCards.balancePage.repo

import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.GiftCardBalanceApiData
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseWrapper
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The gift card balance page and the claim page; both take the deeplink's query params as they
 * came.
 */
interface GiftCardBalanceService {

    @POST("gw/gifting/gift_card/balance")
    fun fetchBalance(@QueryMap params: Map<String, String>): Call<GiftCardBalanceApiData>

    @POST("gw/gifting/gift_card/claim")
    fun claimGiftCard(@QueryMap params: Map<String, String>): Call<GiftCardClaimResponseWrapper>
}
