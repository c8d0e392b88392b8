package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Content of a quick_reply_pills action: the pills, how many lines they may take, or "hidden".
 */
data class QuickReplyPillsActionContent(
    @SerializedName("pills")
    @Expose
    val pills: List<QuickPillPayload>? = null,
    @SerializedName("maxDisplayLines")
    @Expose
    val maxDisplayLines: Int? = null,
    @SerializedName("status")
    @Expose
    val status: String? = null
) : Serializable
