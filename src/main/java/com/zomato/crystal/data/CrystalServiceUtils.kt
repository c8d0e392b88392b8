package com.zomato.crystal.data

import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * Builds the Retrofit services that the kits call, on the default client (the same one
 * [ZomatoCrystalUtils] hands out).
 */
object CrystalServiceUtils {

    @JvmStatic
    fun <T> createRetrofitService(service: Class<T>): T =
        RetrofitHelper.createService(service, RetrofitHelper.DEFAULT_TAG)
}
