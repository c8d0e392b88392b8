/*
 * Wraps the landing page call in a Resource. A returned page becomes a success, and any thrown
 * exception becomes an error that carries the exception's message and no data.
 */
package com.application.zomato.zpl

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.gamification.GamificationUrls

/** Fetches the league's landing page; a failed call becomes an error with its message. */
class ZPLRepository(
    private val service: ZPLService = RetrofitHelper.createService(ZPLService::class.java)
) {

    companion object {
        const val LANDING_PATH = "gamification/zpl/landing"
    }

    /**
     * trimEnd keeps a base url that ends in a slash from producing a double slash before the path.
     */
    val landingUrl: String
        get() = GamificationUrls.baseUrl.trimEnd('/') + "/" + LANDING_PATH

    suspend fun fetchLandingPage(params: Map<String, String>): Resource<ZPLLandingPageResponse> =
        try {
            Resource.success(service.fetchLandingPage(landingUrl, params))
        } catch (e: Exception) {
            Resource.error(e.message, null)
        }
}
