package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * What every bubble showing a picture has: the picture, where it comes from, the local media
 * behind it, and for a shared location its coordinates.
 */
interface ImageBubbleCommonDataInterface : BaseBubbleData {
    var image: ImageData
    val imageNetworkState: ImageNetworkState
    var shouldDownload: Boolean?
    val locationLatitude: Double?
    val locationLongitude: Double?
    val imageBubbleMetaData: MediaMetaData?
    val key: String?
    val localMediaType: LocalMediaType
    /** False while a picked video is still being compressed. */
    var processed: Boolean
}
