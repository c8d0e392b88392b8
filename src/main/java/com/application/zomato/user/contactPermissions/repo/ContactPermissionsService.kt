package com.application.zomato.user.contactPermissions.repo

import com.application.zomato.user.contactPermissions.data.ContactPermissionsResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The contact permissions page, posted with the parameters the page was opened with. */
interface ContactPermissionsService {
    @FormUrlEncoded
    @POST("user/contact_permissions")
    suspend fun getPermissions(@FieldMap params: Map<String, String>): ContactPermissionsResponse
}
