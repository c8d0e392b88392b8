/*
 * Retrofit interface for the gold unlock flow: both suspend calls post the same form-encoded field
 * map that UnlockPageRepository builds, and they return the parsed body or throw.
 */
package com.application.zomato.red.nitro.unlockflow

import com.application.zomato.red.nitro.unlockflow.data.UnlockPageData
import com.application.zomato.red.nitro.unlockflow.data.UnlockResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The gold unlock page and the unlock itself. */
interface UnlockPageService {

    @FormUrlEncoded
    @POST("gold/unlock_page")
    suspend fun fetchPage(@FieldMap params: Map<String, String>): UnlockPageData

    @FormUrlEncoded
    @POST("gold/unlock")
    suspend fun unlock(@FieldMap params: Map<String, String>): UnlockResponse
}
