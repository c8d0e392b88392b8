/*
 * Declares the network calls behind the home screen. Suggestions and home data come back from
 * suspend functions. Location-based home fetches and the multipart request report through
 * callbacks instead of return values.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.nu.NuRequestCallback
import com.application.zomato.tabbed.data.HomeData
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.commons.ZLatLng
import retrofit2.Response

interface HomeDataService {
    suspend fun fetchSuggestions(query: String, language: String): Any?
    fun enqueueRequest(request: okhttp3.MultipartBody, callback: NuRequestCallback)
    /**
     * Callers may omit the permission flag, which defaults to false, and the coordinates, which
     * default to null.
     */
    fun fetchHomeByLocation(
        location: ZomatoLocation,
        callback: LocationResponseCallback,
        source: String,
        isLocationPermissionAllowed: Boolean = false,
        coordinates: ZLatLng? = null
    )

    /**
     * Results arrive only through the callback. The cache key and server data version go along
     * with the coordinates and map parameters.
     */
    fun fetchHomeByCoordinates(
        latitude: Double,
        longitude: Double,
        coordinates: ZLatLng,
        isLocationPermissionAllowed: Boolean,
        apiVersion: Int?,
        sourcePage: String,
        radiusMeters: Double?,
        zoomLevel: Float?,
        callback: LocationResponseCallback,
        cacheKey: String,
        serverDataVersion: Long?,
        userLocation: ZLatLng
    )

    /**
     * The response itself is nullable, so callers must handle null as well as an unsuccessful
     * response.
     */
    suspend fun fetchHomeData(
        pincode: String,
        page: Int,
        apiVersion: Int?,
        sourcePage: String
    ): Response<HomeData>?
}
