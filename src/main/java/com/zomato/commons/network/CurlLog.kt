package com.zomato.commons.network

/**
 * Marks a Retrofit service method whose requests are logged as curl commands by the curl-logging interceptor;
 * with [shouldLogResponseBody] the response body is attached too.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CurlLog(val shouldLogResponseBody: Boolean = false)
