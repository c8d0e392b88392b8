package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * Facts about one HTTP exchange, used for API tracking.
 */
data class ChatCoreApiMetaData(
    val code: Int? = null,
    val traceId: String? = null,
    val latency: Long? = null,
    val path: String? = null,
    val akamaiRequestId: String? = null
) : Serializable
