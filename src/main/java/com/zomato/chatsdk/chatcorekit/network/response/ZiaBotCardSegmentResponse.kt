/*
 * Bot card segment of untyped content and a type string, both nullable.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.JsonAdapter
import com.zomato.chatsdk.chatcorekit.network.deserializers.ZiaCardJsonDeserializer

import java.io.Serializable

/**
 * Gson builds this class through ZiaCardJsonDeserializer instead of its own field mapping.
 */
@JsonAdapter(ZiaCardJsonDeserializer::class)
data class ZiaBotCardSegmentResponse(
    val content: Any?,
    val type: String?
) : Serializable {
    /**
     * The constants spell the two JSON key names as strings.
     */
    companion object {
        const val content = "content"
        const val type = "type"
    }
}
