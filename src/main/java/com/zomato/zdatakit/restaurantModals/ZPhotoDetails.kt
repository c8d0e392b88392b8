package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A photo of a restaurant or review, as the API describes it. */
open class ZPhotoDetails : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("thumb_url")
    var thumbUrl: String? = null

    @SerializedName("caption")
    var caption: String? = null

    @SerializedName("caption_text_color")
    var captionTextColor: String? = null

    @SerializedName("caption_bg_color")
    var captionBgColor: String? = null
}
