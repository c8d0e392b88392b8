package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Error body of a failed chat API call. The message for the user is in errorObject; data may
 * still carry the current session.
 */
data class BaseErrorResponse(
    @SerializedName("error")
    @Expose
    val errorObject: ErrorObject? = null,
    @SerializedName("data")
    @Expose
    val data: ErrorData? = null
) : Serializable {

    data class ErrorObject(
        @SerializedName("code")
        @Expose
        val code: Int? = null,
        @SerializedName("message")
        @Expose
        val message: String? = null,
        @SerializedName("product_message")
        @Expose
        val productMessage: String? = null
    ) : Serializable

    data class ErrorData(
        @SerializedName("session")
        @Expose
        val session: ChatSessionPubSubChannel? = null
    ) : Serializable
}
