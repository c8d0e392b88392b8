package com.application.zomato.zplv2.viewmodel

import com.application.zomato.zplv2.data.ZPLMatchAPIResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.gamification.GamificationUrls
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the match page, first from its own url and, while the match is live, from the polling
 * url of the last page. A failed call becomes an error with its message.
 */
class ZPLMatchRepository(
    private val service: ZPLMatchService = RetrofitHelper.createService(ZPLMatchService::class.java)
) {

    companion object {
        const val MATCH_PATH = "gamification/zpl/match"
    }

    val matchUrl: String
        get() = GamificationUrls.baseUrl.trimEnd('/') + "/" + MATCH_PATH

    suspend fun fetchMatch(params: Map<String, String>): Resource<ZPLMatchAPIResponse> =
        call { service.fetchMatch(matchUrl, params) }

    /** A relative polling url is taken against the base url. */
    suspend fun poll(url: String, params: Map<String, String>): Resource<ZPLMatchAPIResponse> {
        val fullUrl = if (url.startsWith("http")) url else GamificationUrls.baseUrl.trimEnd('/') + "/" + url.trimStart('/')
        return call { service.fetchMatch(fullUrl, params) }
    }

    private suspend fun <T> call(request: suspend () -> T): Resource<T> =
        try {
            Resource.success(request())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Resource.error(e.message, null)
        }
}
