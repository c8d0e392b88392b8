package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A named album of a restaurant's photos. */
open class PhotoAlbum : Serializable {
    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("total_photo_count")
    var totalPhotoCount: Int? = null

    @SerializedName("photos")
    var photoList: List<ZPhotoDetails>? = null

    /** The same list as [photoList], under the name some callers read it by. */
    val photos: List<ZPhotoDetails>?
        get() = photoList
}
