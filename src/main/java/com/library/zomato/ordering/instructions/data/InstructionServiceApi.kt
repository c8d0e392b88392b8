/*
 * Retrofit service for delivery instructions. fetchInstructions posts the tab, address, source and
 * typed instruction as form fields to order/get_delivery_suggestions, with extra query parameters.
 * addNewInstruction uploads one multipart part to upload_audio. create builds the service through
 * CrystalUtils.
 */
package com.library.zomato.ordering.instructions.data

import com.zomato.crystal.data.CrystalUtils
import com.zomato.crystal.data.InstructionsFetchResponse
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.SaveAudioInstructionResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

interface InstructionServiceApi {
    @FormUrlEncoded
    @POST("order/get_delivery_suggestions")
    fun fetchInstructions(@Field("tab_id") tabId: String,
                          @Field("address_id") addressId: String,
                          @Field("source") source: String,
                          @Field("delivery_instruction") deliveryInstruction: String,
                          @QueryMap queryParams: Map<String, String>
    ) : Call<InstructionsFetchResponse.Container>

    /**
     * The caller builds the part, including its name, file name and media type.
     */
    @Multipart
    @POST("upload_audio")
    fun addNewInstruction(@Part file: MultipartBody.Part) : Call<SaveAudioInstructionResponse.Container>

    companion object {
        fun create(): InstructionServiceApi = CrystalUtils.createRetrofitService(InstructionServiceApi::class.java)
    }
}
