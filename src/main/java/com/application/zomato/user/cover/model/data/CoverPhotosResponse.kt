package com.application.zomato.user.cover.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The cover photos a user can pick for the profile, in the order the server lists them. */
class CoverPhotosResponse(
    @SerializedName("photos")
    @Expose
    val photos: List<CoverPhoto>? = null
) : Serializable {

    /** One cover photo: its id, its image and its place in the list. */
    class CoverPhoto(
        @SerializedName("photo_id")
        @Expose
        val photoId: String? = null,
        @SerializedName("photo_url")
        @Expose
        val photoUrl: String? = null,
        @SerializedName("position")
        @Expose
        val position: Int? = null
    ) : Serializable
}
