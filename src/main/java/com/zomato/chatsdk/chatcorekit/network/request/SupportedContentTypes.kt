package com.zomato.chatsdk.chatcorekit.network.request

/**
 * The kinds of media a chat message can carry. [getValue] is the content type stored with a queued
 * media message and sent with its upload.
 */
enum class SupportedContentTypes(private val value: String) {
    IMAGE("image"),
    VIDEO("video"),
    AUDIO("audio");

    fun getValue(): String = value
}
