/*
 * Loads the new-ticket form, raises a ticket and uploads its attachments. Each call builds its
 * path with pathOf, runs the request through executeWithRetry and hands the response to
 * CrashReporter. On any exception it logs the error against the same path and returns an error
 * response, so callers check the status instead of catching.
 */
package com.zomato.chatsdk.repositories

import android.net.Uri
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.NewTicketFormApiData
import com.zomato.chatsdk.chatcorekit.network.response.RaiseTicketResponse
import com.zomato.chatsdk.chatcorekit.network.response.UploadedFileResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.crystal.data.ApiConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.CrashReporter

/**
 * Server calls of the new-ticket screen. [chatService] is the chat server's service (ticket and
 * uploads), [formService] the app's default one, which serves the form. Each call returns its
 * outcome as a ChatCoreBaseResponse (an error response when it throws).
 */
class NewTicketActivityRepo(
    private val chatService: ChatService,
    private val formService: ChatService
) : BaseRepo() {

    companion object {
        const val PATH_TICKET_FORM = "user/ticket/form"
        const val PATH_RAISE_TICKET = "user/ticket/raise"
        const val PATH_UPLOAD_FILE = "user/ticket/media/upload"

        /**
         * The prefix is joined with a slash only when non-empty; for example, prefix "api" turns
         * PATH_RAISE_TICKET into "api/user/ticket/raise".
         */
        private fun pathOf(path: String): String =
            if (ApiConfig.pathPrefix != "") arrayOf(ApiConfig.pathPrefix, path).joinToString("/") else path
    }

    /**
     * apiVars go to formService unchanged as the form request's variables.
     */
    suspend fun getTicketForm(apiVars: HashMap<String, String>): ChatCoreBaseResponse<NewTicketFormApiData> {
        val path = pathOf(PATH_TICKET_FORM)
        return try {
            executeWithRetry { formService.getTicketForm(path, apiVars) }
                .also { CrashReporter.logResponse(it) }
        } catch (e: Exception) {
            CrashReporter.logApiError(path, e)
            ChatCoreBaseResponse.error(e.toString())
        }
    }

    suspend fun raiseTicket(body: HashMap<String, Any?>): ChatCoreBaseResponse<RaiseTicketResponse> {
        val path = pathOf(PATH_RAISE_TICKET)
        return try {
            executeWithRetry { chatService.raiseTicket(path, body) }
                .also { CrashReporter.logResponse(it) }
        } catch (e: Exception) {
            CrashReporter.logApiError(path, e)
            ChatCoreBaseResponse.error(e.toString())
        }
    }

    /**
     * Uploads the file at [uriString] (a content or file uri) under [key]. A file that cannot be
     * read gives an error response.
     */
    suspend fun uploadFile(key: String, uriString: String): ChatCoreBaseResponse<UploadedFileResponse> {
        val path = pathOf(PATH_UPLOAD_FILE)
        return try {
            val uri = Uri.parse(uriString)
            val resolver = ChatSdk.getApplicationContext().contentResolver
            // A uri whose type the resolver cannot tell is sent as a generic binary stream.
            val mimeType = resolver.getType(uri) ?: "application/octet-stream"
            // The whole file is read into memory before the request and the stream is closed by
            // use; a null stream ends in the catch below.
            val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
                ?: throw IllegalStateException("Cannot read $uriString")
            // A uri without a last path segment uses key as the uploaded file name.
            val name = uri.lastPathSegment ?: key
            val part = MultipartBody.Part.createFormData("file", name, bytes.toRequestBody(mimeType.toMediaTypeOrNull()))
            // Only the request sits inside executeWithRetry, so a retry resends the bytes already
            // read instead of opening the uri again.
            executeWithRetry {
                chatService.uploadFile(path, key.toRequestBody("text/plain".toMediaTypeOrNull()), part)
            }.also { CrashReporter.logResponse(it) }
        } catch (e: Exception) {
            CrashReporter.logApiError(path, e)
            ChatCoreBaseResponse.error(e.toString())
        }
    }
}
