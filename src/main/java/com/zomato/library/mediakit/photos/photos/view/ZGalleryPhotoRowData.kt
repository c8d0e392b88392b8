package com.zomato.library.mediakit.photos.photos.view

import java.io.Serializable

/** What a [ZGalleryPhotoRow] shows: the picked media (their photos are shown in order). */
data class ZGalleryPhotoRowData(val media: List<*>) : Serializable
