package com.library.zomato.ordering.location.useraddress

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit endpoints that list the signed-in user's saved addresses, either directly or through
 * the gateway. Each call returns an unstarted Call that the caller enqueues.
 */
interface UserAddressService {

    /**
     * The saved addresses. [showUiData] is 1 when the addresses should carry their info snippets;
     * the device location ([latitude], [longitude], [accuracy] in metres) goes along when known,
     * so the server can order the addresses by distance.
     */
    @GET("user/address/get")
    fun getAddresses(
        @Query("res_id") resId: Int?,
        @Query("city_id") cityId: Int?,
        @Query("show_ui_data") showUiData: Int,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?,
        @Query("accuracy") accuracy: Int?,
        @Query("location_source") locationSource: String?,
        @Query("postback_params") postbackParams: String?,
        @QueryMap params: Map<String, String>,
        @QueryMap sourceParams: Map<String, String>
    ): Call<UserAddressResponse>

    /** The same list fetched through the gateway. */
    @GET("gw/user/address/get")
    fun getAddressesViaGateway(@QueryMap params: Map<String, String>): Call<UserAddressResponse>

    /** A message to share the saved address [addressId] with (its text and link). */
    @FormUrlEncoded
    @POST("user/address/share")
    fun shareAddress(
        @Field("address_id") addressId: Int,
        @QueryMap params: Map<String, String>
    ): Call<AddressShareResponse>
}
