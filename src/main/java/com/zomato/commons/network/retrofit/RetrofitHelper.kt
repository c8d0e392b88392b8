package com.zomato.commons.network.retrofit

import com.zomato.commons.network.GsonFactory
import com.zomato.commons.network.NetworkClients
import com.zomato.commons.network.utils.NetworkUtils
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * Builds the program's Retrofit services. Every service talks to ONE base url, taken from the setting
 * `app.api.base_url` (a system property, or the environment variable `APP_API_BASE_URL`), so that the program
 * can be pointed at any server; the default is a server on this machine. Each network tag ("Zomato", "CHAT",
 * "upi_gateway", ...) has its own client, whose requests carry the headers that [setup] gave for that tag.
 */
object RetrofitHelper {

    const val DEFAULT_TAG = "Zomato"
    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    /** The headers and credentials that [setup] registered for one network tag. */
    private class ServiceSetup(
        val serviceType: String,
        var accessToken: String?,
        var userAgent: String?,
        val tokenFetcher: payments.zomato.commons.TokenFetcher? = null
    ) {
        /** A new token from [tokenFetcher] (it blocks; requests run on OkHttp's threads), kept for later requests. */
        fun renewToken(): String? = tokenFetcher?.doInBackground()?.takeIf { it.isNotEmpty() }?.also { accessToken = it }
    }

    private val setups = ConcurrentHashMap<String, ServiceSetup>()
    private val retrofits = ConcurrentHashMap<String, Retrofit>()
    private val services = ConcurrentHashMap<String, Any>()

    /** The base url that every service uses. */
    @JvmStatic
    val baseUrl: String
        get() {
            val url = System.getProperty("app.api.base_url") ?: System.getenv("APP_API_BASE_URL") ?: DEFAULT_BASE_URL
            return if (url.endsWith("/")) url else "$url/"
        }

    /**
     * Registers the credentials of the network tag [serviceType]; requests of that tag sent afterwards carry them.
     * When the tag has no token yet, or the server answers 401, a new one comes from [globalAccessTokenFetcher].
     * The remaining arguments (global token, company, environment) are accepted for callers that pass them
     * and do not change the requests.
     */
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
    ) {
        setups[serviceType] = ServiceSetup(serviceType, accessToken, userAgent,
            globalAccessTokenFetcher as? payments.zomato.commons.TokenFetcher)
    }

    /** Adds the common headers and those [setup] gave for [tag] to each request. */
    internal fun headersInterceptor(tag: String) = Interceptor { chain ->
        val builder = chain.request().newBuilder()
        NetworkUtils.getHeaders().forEach { (name, value) -> builder.header(name, value) }
        val setup = setups[tag]
        setup?.let {
            setup.userAgent?.let { builder.header("User-Agent", it) }
            (setup.accessToken?.takeIf { it.isNotEmpty() } ?: setup.renewToken())?.let { builder.header("X-Access-Token", it) }
        }
        val response = chain.proceed(builder.build())
        val renewed = if (response.code == 401) setup?.renewToken() else null
        if (renewed == null) response else {
            response.close()
            chain.proceed(builder.header("X-Access-Token", renewed).build())
        }
    }

    private fun getRetrofit(tag: String): Retrofit = retrofits.getOrPut("$tag|$baseUrl") {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(NetworkClients.clientFor(tag))
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getGson(tag)))
            .build()
    }

    @JvmStatic
    @JvmOverloads
    fun <T> createService(service: Class<T>, tag: String = DEFAULT_TAG): T {
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut("$tag|$baseUrl|${service.name}") { getRetrofit(tag).create(service) as Any } as T
    }

    @JvmStatic
    @JvmOverloads
    fun <T> getService(service: Class<T>, tag: String = DEFAULT_TAG): T = createService(service, tag)

    @JvmStatic
    @JvmOverloads
    fun <T> create(service: Class<T>, tag: String = DEFAULT_TAG): T = createService(service, tag)

    @JvmStatic
    fun <T> createServiceWithTag(service: Class<T>, tag: String): T = createService(service, tag)

    @JvmStatic
    fun <T> getBaseService(service: Class<T>): T = createService(service, DEFAULT_TAG)

    @JvmStatic
    fun <T> createRetrofitService(service: Class<T>): T = createService(service, DEFAULT_TAG)
}
