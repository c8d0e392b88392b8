package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A picture or video the user picked from the device, before it is sent: where it is, its kind,
 * name, pixel size and, for a video, its length in millis.
 */
data class LocalMediaItemData(
    val uri: String,
    val mediaType: LocalMediaType,
    val displayName: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val duration: Long? = null
) : UniversalRvData {

    /** Same as [mediaType]. */
    val localMediaType: LocalMediaType
        get() = mediaType

    /** The facts of this file in the shape the send path takes. */
    fun toMediaMetaData(): MediaMetaData = MediaMetaData(
        uri,
        uri,
        displayName,
        if (mediaType == LocalMediaType.IMAGE) "image/*" else "video/*",
        null,
        width,
        height,
        null,
        null,
        null,
        duration
    )
}
