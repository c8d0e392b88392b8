package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Answer to starting a chat session: the session, and actions to run at once. */
data class StartSessionResponse(
    @SerializedName("session")
    @Expose
    val session: ChatSessionPubSubChannel? = null,
    @SerializedName("actions")
    @Expose
    val actions: List<ChatBaseAction>? = null
) : Serializable
