package com.zomato.commons.network

/** Marks a Retrofit service method whose calls are timed and tracked as request metrics. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackedNetworkCall
