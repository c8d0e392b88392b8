package com.library.zomato.ordering.order.address.v2.repo

import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The address screens' API: resolving a map point to a location and saving an address. */
interface AddressLocationService {

    /** The location at the point in [params] (lat, lon, source) with what the map shows around it. */
    @GET("order/address/location_from_latlng")
    suspend fun getLocationFromLatLng(@QueryMap params: Map<String, String>): LocationFromLatLngResponse

    /** Saves the address in [params] (lat, lon, the form's fields, the tag); answers the action to run next. */
    @FormUrlEncoded
    @POST("order/address/save")
    suspend fun saveAddress(@FieldMap params: Map<String, String>): SaveAddressResponse

    class SaveAddressResponse(
        @com.google.gson.annotations.SerializedName("status") @com.google.gson.annotations.Expose
        val status: String? = null,
        @com.google.gson.annotations.SerializedName("message") @com.google.gson.annotations.Expose
        val message: String? = null,
        @com.google.gson.annotations.SerializedName("address_id") @com.google.gson.annotations.Expose
        val addressId: Int? = null,
        @com.google.gson.annotations.SerializedName("action") @com.google.gson.annotations.Expose
        val action: ActionItemData? = null
    ) : java.io.Serializable
}
