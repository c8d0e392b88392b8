package com.zomato.android.zmediakit.photos.photos

import com.zomato.android.zmediakit.photos.photos.model.MediaType

/** Helpers for the media picker. */
object MediaUtils {

    /** The [MediaType] named by [name] (as the screens pass it, e.g. "IMAGES"); images when unknown. */
    @JvmStatic
    fun getMediaType(name: String?): MediaType =
        MediaType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: MediaType.IMAGES
}
