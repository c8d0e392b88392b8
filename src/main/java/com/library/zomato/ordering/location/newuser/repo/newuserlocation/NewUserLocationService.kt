package com.library.zomato.ordering.location.newuser.repo.newuserlocation

import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.NewUserLocationPageResponse
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.NewUserLocationSaveResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The new-user location page's API. */
interface NewUserLocationService {

    /** The page for the point and restaurant in [params] (lat, lon, res_id, source). */
    @FormUrlEncoded
    @POST("order/address/new_user/page")
    suspend fun getPageData(@FieldMap params: Map<String, String>): NewUserLocationPageResponse

    /** Saves the address at the point in [params] with the form's values. */
    @FormUrlEncoded
    @POST("order/address/new_user/save")
    suspend fun saveAddress(@FieldMap params: Map<String, String>): NewUserLocationSaveResponse
}
