package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The albums of a restaurant's photos. */
open class PhotoAlbumsResponse : Serializable {
    @SerializedName("albums")
    var albums: ArrayList<PhotoAlbum?>? = null
}
