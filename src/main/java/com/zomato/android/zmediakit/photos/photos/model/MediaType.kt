package com.zomato.android.zmediakit.photos.photos.model

/** The kinds of media that may be picked. */
enum class MediaType {
    IMAGES, VIDEOS, IMAGES_AND_VIDEOS
}
