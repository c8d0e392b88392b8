package com.zomato.android.zmediakit.photos.photos.model

/** The camera cell that opens the picker's grid when the camera may be used. */
class HeaderItem : MediaItem()
