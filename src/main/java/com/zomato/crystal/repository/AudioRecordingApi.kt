package com.zomato.crystal.repository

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
import retrofit2.http.Url

/**
 * The delivery-instruction endpoints: the instruction page for an address, and the upload of a
 * recorded audio instruction.
 */
interface AudioRecordingApi {

    /** The four fields go form-encoded in the body; the default params go in the query string. */
    @FormUrlEncoded
    @POST("order/get_delivery_suggestions")
    fun fetchInstructions(
        @Field("tab_id") tabId: String,
        @Field("address_id") addressId: String,
        @Field("source") source: String,
        @Field("delivery_instruction") deliveryInstruction: String,
        @QueryMap queryParams: Map<String, String>
    ): Call<InstructionsFetchResponse.Container>

    /** Uploads the recorded file as one multipart part to [url] (relative to the base url). */
    @Multipart
    @POST
    fun uploadAudio(
        @Url url: String,
        @Part file: MultipartBody.Part
    ): Call<SaveAudioInstructionResponse.Container>
}
