package com.application.zomato.brandreferral.repo

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper

/** Fetches the brand referral page; a failed call becomes an error with its message. */
class BrandReferralRepository(
    private val service: BrandReferralService = RetrofitHelper.createService(BrandReferralService::class.java)
) {
    suspend fun fetchPage(params: Map<String, String>): Resource<BrandReferralResponse> =
        try {
            Resource.success(service.fetchPage(params))
        } catch (e: Exception) {
            Resource.error(e.message, null)
        }
}
