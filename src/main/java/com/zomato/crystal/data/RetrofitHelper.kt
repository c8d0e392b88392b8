package com.zomato.crystal.data

/** Retrofit services of the crystal and edition screens, made by the app's network layer. */
object RetrofitHelper {

    @JvmStatic
    @JvmOverloads
    fun <T> createService(service: Class<T>, tag: String = com.zomato.commons.network.retrofit.RetrofitHelper.DEFAULT_TAG): T =
        com.zomato.commons.network.retrofit.RetrofitHelper.createService(service, tag)

    @JvmStatic
    fun <T> createRetrofitService(service: Class<T>): T = createService(service)
}
