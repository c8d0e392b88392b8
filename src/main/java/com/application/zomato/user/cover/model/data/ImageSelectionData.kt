package com.application.zomato.user.cover.model.data

import java.io.Serializable

/** A cover photo as the picker shows it: its id, image and place, and whether it is the one picked. */
class ImageSelectionData(
    val photoId: String?,
    val photoUrl: String?,
    val position: Int?
) : Serializable {
    var isSelected: Boolean = false
}
