package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * Content of a message: the content format version and the data parsed for the message's
 * content type (null for a version this app does not understand).
 */
data class MessageBodyContent(
    val version: Int?,
    val data: Any?
) : Serializable
