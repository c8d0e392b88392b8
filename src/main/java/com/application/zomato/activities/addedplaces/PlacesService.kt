package com.application.zomato.activities.addedplaces

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The places the signed-in user added (settings' "Added places"), and a missing place sent in ("Add a place"). */
interface PlacesService {

    @GET("user/added_places")
    fun getAddedPlaces(@QueryMap params: Map<String, String>): Call<AddedPlacesResponse>

    /** Any 2xx answer means the place was taken in. */
    @FormUrlEncoded
    @POST("user/add_place")
    fun addPlace(
        @Field("name") name: String,
        @Field("address") address: String,
        @QueryMap params: Map<String, String>
    ): Call<ResponseBody>
}

/** The places the user added, newest first as the server lists them. */
class AddedPlacesResponse(
    @Expose @SerializedName("places") val places: List<RestaurantCompact>? = null
)
