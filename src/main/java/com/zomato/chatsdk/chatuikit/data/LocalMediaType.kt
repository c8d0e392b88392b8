package com.zomato.chatsdk.chatuikit.data

/** Kind of media file the user picked to send. */
enum class LocalMediaType {
    IMAGE,
    VIDEO
}
