package com.zomato.android.zmediakit.photos.photos.model

/** A video on the device, with its length in milliseconds; see [Photo]. */
open class Video(uri: String?) : Photo(uri) {
    var duration: Long? = null
}
