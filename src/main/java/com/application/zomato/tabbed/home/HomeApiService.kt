/*
 * Declares the Retrofit endpoints for the home screen: the home feed by entity or by coordinates,
 * city home data, postback updates, an access token, tab tags and a reward game. Methods that
 * return Call are run by the caller with execute or enqueue, while suspend methods return a
 * Response inside a coroutine. Where a parameter is marked with Url, the caller supplies the full
 * address, and it replaces the base URL for that request.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.data.BlinkItAccessTokenData
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.data.TabTagData
import com.google.gson.JsonObject
import com.zomato.commons.network.NetworkCallLogging
import com.zomato.commons.network.TrackedNetworkCall
import com.zomato.crystal.data.InstructionCommonResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface HomeApiService {

    /**
     * Each QueryMap entry becomes its own query parameter. Nullable Query values, such as the
     * device coordinates or the accuracy, are left out of the URL when null, and Boolean values
     * are written as true or false.
     */
    @TrackedNetworkCall
    @NetworkCallLogging(shouldLogResponseBody = true)
    @GET
    fun fetchHomeDataWithLocation(
        @Url url: String,
        @Query("cell_id") cellId: Long,
        @Query("entity_name") entityName: String,
        @Query("device_lat") deviceLat: Double?,
        @Query("device_lon") deviceLon: Double?,
        @QueryMap queryMap: Map<String, String>,
        @Query("did_show_tour") didShowTour: Int,
        @Query("should_not_detect_nearby_address") shouldNotDetectNearbyAddress: Int,
        @Query("location_type") locationType: String,
        @Query("horizontal_accuracy") horizontalAccuracy: Int?,
        @Query("is_gold_mode_on") isGoldModeOn: Int?,
        @Query("is_gps_permission_denied") isGpsPermissionDenied: Boolean?,
        @Query("is_precise_location_denied") isPreciseLocationDenied: Boolean?,
        @Query("force_entity_title") forceEntityTitle: String,
        @Query("force_entity_subtitle") forceEntitySubtitle: String,
        @QueryMap headerQueryMap: Map<String, String>,
        @QueryMap extraQueryMap: Map<String, String>,
        @Query("source") source : String,
        @Query("show_lang_bottom_sheet") showLangBottomSheet: Boolean?,
        @Query("is_shared_location_flow") isSharedLocationFlow: Boolean?,
        @Query("showing_diet_preferences") showingDietPreferences: Boolean?,
        @Query("is_device_location_permission_denied") isDeviceLocationPermissionDenied: Boolean?
    ): Call<HomeData>

    /**
     * Unlike the entity-based call, this one sends the chosen lat and lon along with user-defined
     * coordinates and a timestamp string. Its should_not_detect_nearby_address flag is nullable
     * here, so it may be omitted.
     */
    @TrackedNetworkCall
    @NetworkCallLogging(shouldLogResponseBody = true)
    @GET
    fun fetchHomeDataByLatLon(
        @Url url: String,
        @Query("cell_id") cellId: Long,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("device_lat") deviceLat: Double?,
        @Query("device_lon") deviceLon: Double?,
        @Query("user_defined_latitude") userDefinedLatitude: Double,
        @Query("user_defined_longitude") userDefinedLongitude: Double,
        @Query("did_show_tour") didShowTour: Int,
        @Query("is_manual_auto_detect") isManualAutoDetect: Int,
        @Query("horizontal_accuracy") horizontalAccuracy: Int?,
        @Query("timestamp") timestamp: String,
        @Query("is_gold_mode_on") isGoldModeOn: Int?,
        @Query("is_gps_permission_denied") isGpsPermissionDenied: Boolean?,
        @Query("is_precise_location_denied") isPreciseLocationDenied: Boolean?,
        @QueryMap queryMap: Map<String, String>,
        @QueryMap extraQueryMap: Map<String, String>,
        @Query("source") source: String,
        @Query("show_lang_bottom_sheet") showLangBottomSheet: Boolean?,
        @Query("is_shared_location_flow") isSharedLocationFlow: Boolean?,
        @Query("should_not_detect_nearby_address") shouldNotDetectNearbyAddress: Int?,
        @Query("showing_diet_preferences") showingDietPreferences: Boolean?,
        @Query("is_device_location_permission_denied") isDeviceLocationPermissionDenied: Boolean?
    ): Call<HomeData>

    /**
     * The configured converter serializes the JSON body, and the x-pas-token header carries the
     * given access token on each request.
     */
    @POST
    suspend fun fetchHomeDataForCity(
        @Url cityApiUrl: String,
        @Query("city_id") cityId: Int?,
        @QueryMap queryMap: Map<String, String>,
        @Body requestBody: JsonObject,
        @Header("x-pas-token") accessToken: String,
    ): Response<HomeData>

    /**
     * FormUrlEncoded sends postback_params as a form field in the body, while the city and
     * progress values stay in the query and are dropped when null.
     */
    @FormUrlEncoded
    @POST
    suspend fun postHomeDataWithPostback(
        @Url cityApiUrl: String,
        @Query("city_id") cityId: Int?,
        @Query("from_progress_value") fromProgressValue: Int?,
        @Field("postback_params") postbackParams: String,
        @QueryMap queryMap: Map<String, String>,
        @Header("x-pas-token") accessToken: String,
    ): Response<HomeData>

    /**
     * The absolute address in the annotation overrides the base URL, and the request carries no
     * body or extra parameters.
     */
    @POST("https://api.delivery.example/gw/partner/auth/get-access-token")
    fun fetchCalviZoAccessToken(
    ): Call<BlinkItAccessTokenData>

    @POST
    suspend fun fetchTabTags(
        @Url url: String,
        @Header("x-pas-token") xPasToken: String,
        @Body mapBody: JsonObject,
    ): Response<TabTagData>

    /**
     * The leading slash makes this path resolve from the root of the base URL's host, and the body
     * is sent as given.
     */
    @POST("/gw/reward/playgame")
    fun playGame(@Body body: RequestBody): Call<InstructionCommonResponse>
}
