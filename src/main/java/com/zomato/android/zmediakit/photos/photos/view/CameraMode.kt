package com.zomato.android.zmediakit.photos.photos.view

/** What the camera captures. */
enum class CameraMode {
    PHOTO, VIDEO
}
