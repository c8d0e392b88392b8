package com.daldelia.quickdelivery.base

import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * A repository of the kit's API calls. [apiService] is the Retrofit service of [serviceClass] on
 * the network client of [networkTag], built on first use; callers cast it to the service they
 * asked for.
 */
open class BaseApiRepository(
    private val serviceClass: Class<out Any>,
    private val networkTag: String = "QuickDelivery"
) {
    val apiService: Any by lazy { RetrofitHelper.createService(serviceClass, networkTag) }
}
