package com.library.zomato.ordering.feedback.data

import com.zomato.android.zmediakit.photos.photos.model.Photo

/**
 * A media row of the feedback page asked to add photos: the photos it already holds ([list]) and
 * its [extraData], handed to the picker so that the result goes back to the same row.
 */
data class PhotoClickEventData(
    val list: ArrayList<Photo>?,
    val extraData: java.io.Serializable?
)
