package com.application.zomato.zomatoPayV2.statusPage.domain

import com.application.zomato.zomatoPayV2.ZomatoPayV2Api
import com.application.zomato.zomatoPayV2.statusPage.data.ZPayDiningStatusPageData

/**
 * Fetches the payment status page. A failed call throws, and the caller's error handler shows the retry
 * page.
 */
class ZPayDiningStatusDataSource(private val api: ZomatoPayV2Api) {

    /**
     * The page at [apiUrl] for [params]: sent as the JSON body of a POST when [isPostBodyMap], else as the
     * query of a GET. [language] is the device language the page is written in.
     */
    suspend fun fetchStatusPage(
        params: Map<String, String>,
        language: String,
        apiUrl: String,
        isPostBodyMap: Boolean
    ): ZPayDiningStatusPageData? = if (isPostBodyMap) {
        api.postStatusPage(apiUrl, params, language)
    } else {
        api.getStatusPage(apiUrl, params, language)
    }
}
