package com.zomato.android.zmediakit.photos.photos.model

/** The screen that asked to pick media; it decides limits and what is done with the picks. */
enum class SelectMediaSource {
    PHOTO_UPLOAD, EDIT_PROFILE, WRITE_REVIEW, EXTERNAL_PHOTO_SHARE, CHAT
}
