package com.zomato.android.zmediakit.photos.photos.model

import java.io.Serializable

/** A picture on the device, by its content uri, and whether the user has picked it. */
open class Photo(val imageUri: String?) : MediaItem(), Serializable {
    var isSelected: Boolean = false

    /** True when the picture came with the page (already loaded) rather than picked or fetched later. */
    var isPreloaded: Boolean = false
}
