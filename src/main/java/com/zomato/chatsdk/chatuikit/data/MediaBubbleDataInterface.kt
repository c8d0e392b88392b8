package com.zomato.chatsdk.chatuikit.data

/**
 * A bubble whose content is a file: where the file is, the cache key it is stored under, and
 * whether it is being downloaded now.
 */
interface MediaBubbleDataInterface : BaseBubbleData {
    var path: String
    val key: String?
    var isDownloading: Boolean
}
