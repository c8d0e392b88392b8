/*
 * Fetches a location image for a conversation from latitude and longitude and returns it wrapped
 * in ChatCoreBaseResponse. Failures are logged and returned as an error response instead of being
 * thrown.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.LocationImageResponse
import com.zomato.chatsdk.chatcorekit.network.service.LocationService
import com.zomato.crystal.data.ApiConfig
import unnamed.CrashReporter

class ShareLocationRepo(private val locationService: LocationService): BaseRepo() {
    suspend fun getLocationImage(lat: Double, long: Double, convId: String):
            ChatCoreBaseResponse<LocationImageResponse> {
        val path: String = if (ApiConfig.pathPrefix == "")
            "user/users/location"
        else
            arrayOf(ApiConfig.pathPrefix, "user/users/location").joinToString("/")
        try {
            val response = executeWithRetry {
                locationService.fetchLocationImage(path, lat, long, convId)
            }
            // A response counts as success only when data.success is true and data.url is
            // non-empty. Anything else is thrown here, so the catch below logs it and returns an
            // error.
            if (response.data?.success == true && !response.data?.url.isNullOrEmpty())
                CrashReporter.logResponse(response)
            else
                throw Exception(response.toString())
            return response
        }
        catch (e: Exception) {
            CrashReporter.logApiError(path,  e)
            return ChatCoreBaseResponse.error(e.toString())
        }
    }
}
