/*
 * Declares the Retrofit endpoints for the location screens. One searches locations from typed text
 * plus city, address, entity and coordinate filters. The other fetches geodata for a point or a
 * restaurant id. Each method returns an unexecuted Call, so the caller chooses whether to run it
 * or enqueue it.
 */
package com.library.zomato.ordering.location.search.api

import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface LocationSearchService {

    @GET("tabbed/location_search.json")
    fun searchLocations(
        @Query("q") searchText: String?,
        @Query("city_id") cityId: Int?,
        @Query("address_id") addressId: Int?,
        @Query("type") aPIType: String?,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?,
        @Query("device_lat") deviceLat: Double?,
        @Query("device_lon") deviceLon: Double?,
        @Query("is_address_flow") isAddressFlow: Boolean?,
        @Query("entity_id") entityId: Int?,
        @Query("entity_type") entityType: String?,
        @QueryMap extraParams: Map<String, String>
    ): Call<LocationSearchResultsResponse>

    /**
     * horizontalAccuracy is a non-null Int, so it is always sent. queryMap and extraParams are
     * both added as query pairs, so a key present in both appears twice.
     */
    @GET("tabbed/location_geodata")
    fun getLocationGeodata(@Query("res_id") resId: Int?,
                   @QueryMap queryMap: Map<String, String>,
                   @Query("is_address_flow") isAddressFlow: Boolean?,
                   @Query("location_type") location_type: String?,
                   @Query("source") source: String?,
                   @Query("device_lat") deviceLat: Double?,
                   @Query("device_lon") deviceLong: Double?,
                   @Query("horizontal_accuracy") horizontalAccuracy: Int,
                   @Query("force_entity_title") force_entity_title: String?,
                   @Query("force_entity_subtitle") force_entity_subtitle: String?,
                   @QueryMap extraParams: Map<String, String>): Call<LocationFromLatLngResponse>
}
