/*
 * Pairs a tapped gallery Photo with its index.
 */
package com.library.zomato.ordering.feedback.data

import com.zomato.android.zmediakit.photos.photos.model.Photo

/**
 * Both fields are non-null and mutable.
 */
data class GalleryItemClickEventData(
    var photo: Photo,
    var index: Int
)
