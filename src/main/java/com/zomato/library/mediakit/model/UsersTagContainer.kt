package com.zomato.library.mediakit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The users that can be tagged in a review, as the user-search for tagging sends them. */
class UsersTagContainer : Serializable {
    @SerializedName("users") @Expose
    var users: ArrayList<UserTag?> = ArrayList()
}
