package com.zomato.commons.network

/**
 * Marks a Retrofit service method whose requests are logged (as with [CurlLog]); with [shouldLogResponseBody]
 * the response body is logged too.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkCallLogging(val shouldLogResponseBody: Boolean = false)
