package com.library.zomato.ordering.orderForSomeOne.repository

import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetails
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The saved contacts an order can be placed for: list them, add some, delete some. */
interface OrderForSomeOneService {

    /** The contact list for [source]; [contactId] comes back selected. */
    @GET("gw/order/contacts")
    fun fetchContacts(
        @Query("source") source: String?,
        @Query("contact_id") contactId: String?,
        @Query("postback_params") postbackParams: String?,
        @QueryMap params: Map<String, String>
    ): Call<AllContactDetails>

    /** Adds the contacts of [contacts] (a JSON array of AddContactRequestDTO); answers the added row. */
    @FormUrlEncoded
    @POST("gw/order/contacts/add")
    fun addContacts(@Field("contacts") contacts: String, @QueryMap params: Map<String, String>): Call<ContactSectionItem>

    /** Deletes the contacts whose ids [contactIds] (a JSON array) lists. */
    @FormUrlEncoded
    @POST("gw/order/contacts/delete")
    fun deleteContacts(@Field("contact_ids") contactIds: String, @QueryMap params: Map<String, String>): Call<ApiCallActionResponse>
}
