package com.daldelia.quickdelivery.base

import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * Gives a screen its Retrofit service of type [T], built on first use on the network client of
 * [networkTag] and shared by every fetcher of that service and tag.
 */
open class BaseApiFetcher<T>(
    private val serviceClass: Class<T>,
    private val networkTag: String
) {
    val service: T by lazy { RetrofitHelper.createService(serviceClass, networkTag) }
}
