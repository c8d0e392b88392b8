package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.response.AppConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.chatcorekit.network.response.FetchPageResponse
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartSessionResponse
import com.zomato.chatsdk.chatcorekit.network.response.UploadedFileResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** Chat server calls about messages. Paths come from the caller, so a host prefix can be added. */
interface ChatCoreApiService {
    @GET
    suspend fun getReadReceipts(
        @Url path: String,
        @Query("internalMessageId") internalMessageId: String,
        @Query("conversationId") conversationId: String
    ): Response<ReadReceiptsResponse>

    /** The people of a conversation, with their presence (online state and its MQTT topic). */
    @GET
    suspend fun getParticipants(
        @Url path: String,
        @Query("conversationId") conversationId: String
    ): Response<ParticipantList>

    /** The page an item_selection_v2 action opens, from the url the action carries. */
    @GET
    suspend fun fetchPage(@Url path: String): Response<FetchPageResponse>

    /**
     * A page of messages of a conversation. Without [internalMessageId] the newest page comes
     * back; with it, the messages before it ([isOlder]) or after it.
     */
    @GET
    suspend fun getMessages(
        @Url path: String,
        @Query("conversationId") conversationId: String,
        @Query("clientId") clientId: Int,
        @Query("internalMessageId") internalMessageId: String?,
        @Query("direction") direction: String
    ): Response<GetMessageResponse>

    @POST
    suspend fun sendMessage(@Url path: String, @Body body: HashMap<String, Any?>): Response<SendMessageResponse>

    /** Stores a media file under [key]; the sent message then names that key. */
    @Multipart
    @POST
    suspend fun uploadMedia(
        @Url path: String,
        @Part("key") key: RequestBody,
        @Part file: MultipartBody.Part
    ): Response<UploadedFileResponse>

    /** The conversation (with its session and MQTT topics) the chat window opens on. */
    @POST
    suspend fun getConversationConfig(@Url path: String, @Body body: HashMap<String, Any?>): Response<ConversationResponse>

    @GET
    suspend fun getPubSubConfig(@Url path: String): Response<PubSubConfigResponse>

    @GET
    suspend fun getAppConfig(@Url path: String): Response<AppConfigResponse>

    @POST
    suspend fun startIssue(@Url path: String, @Body body: HashMap<String, Any?>): Response<StartSessionResponse>

    /** Message events (for example "viewed") of a conversation, grouped by event name. */
    @POST
    suspend fun sendMessageEvents(@Url path: String, @Body body: HashMap<String, Any?>): Response<ResponseBody>

    /** The call a "request" action names, with its body and query parameters. */
    @POST
    suspend fun dynamicRequest(
        @Url url: String,
        @Body body: HashMap<String, Any?>,
        @QueryMap params: Map<String, String>
    ): Response<DynamicRequestResponse>
}
