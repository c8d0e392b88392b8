/*
 * Declares the two Retrofit calls for notification preferences. The GET builds its query from a
 * map, and the POST sends a NotificationFullSaveResponse as the request body.
 */
package com.application.zomato.notification

import com.application.zomato.notification.data.NotificationFullPrefsResponse
import com.application.zomato.notification.data.NotificationFullSaveResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Retrofit API interface for Notification Preferences endpoints.
 */
interface NotificationPrefsApi {

    /**
     * Each map entry becomes one query parameter, and the parsed response body may be null.
     */
    @GET("/gw/user/notification_preferences?")
    fun fetchNotificationPrefs(
        @QueryMap queryMap: Map<String, String>) :Call<NotificationFullPrefsResponse?>

    @POST("/gw/user/notification_preferences?")
    fun saveNotificationPrefs(
        @Body body: NotificationFullSaveResponse): Call<NotificationFullSaveResponse?>
}
