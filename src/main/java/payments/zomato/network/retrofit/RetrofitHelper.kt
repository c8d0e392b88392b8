package payments.zomato.network.retrofit

/** Retrofit services of the payments kit, made by the app's network layer (one base url for all). */
object RetrofitHelper {

    /** Registers the credentials and headers of the kit's services (all made under "payments_network") for [serviceType]. */
    @JvmStatic
    fun setup(
        serviceType: String,
        accessToken: String?,
        globalAccessToken: Any?,
        userAgent: String?,
        globalCompanyId: Any?,
        extra: Any?,
        globalAccessTokenFetcher: Any?,
        environment: Any?
    ) = com.zomato.commons.network.retrofit.RetrofitHelper.setup(
        "payments_network", accessToken, globalAccessToken, userAgent, globalCompanyId, extra, globalAccessTokenFetcher, environment
    )

    @JvmStatic
    fun <T> createService(service: Class<T>, tag: String): T =
        com.zomato.commons.network.retrofit.RetrofitHelper.createService(service, tag)
}
