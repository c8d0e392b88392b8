package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.response.NewTicketFormApiData
import com.zomato.chatsdk.chatcorekit.network.response.RaiseTicketResponse
import com.zomato.chatsdk.chatcorekit.network.response.UploadedFileResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * Server calls of the new-ticket screen: the form for the host app's API vars, the upload of a
 * file attached to it, and raising the ticket with the answers. Paths are passed in, built with
 * ApiConfig.pathPrefix like the other chat calls.
 */
interface ChatService {
    @POST
    suspend fun getTicketForm(
        @Url path: String,
        @Body apiVars: HashMap<String, String>
    ): Response<NewTicketFormApiData>

    /** Stores a file under [key]; the ticket then names the key. */
    @Multipart
    @POST
    suspend fun uploadFile(
        @Url path: String,
        @Part("key") key: RequestBody,
        @Part file: MultipartBody.Part
    ): Response<UploadedFileResponse>

    @POST
    suspend fun raiseTicket(
        @Url path: String,
        @Body body: HashMap<String, Any?>
    ): Response<RaiseTicketResponse>
}
