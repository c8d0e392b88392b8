package com.zomato.android.zmediakit.photos.photos.model

/** What a previewed camera item is. */
enum class PreviewItemDataType {
    IMAGE,
    VIDEO
}
