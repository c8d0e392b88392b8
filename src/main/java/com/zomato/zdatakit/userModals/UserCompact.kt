package com.zomato.zdatakit.userModals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The short form of a user that reviews, photos and the drawer carry. */
open class UserCompact : Serializable {
    @SerializedName("id")
    var id: Int = 0
}
