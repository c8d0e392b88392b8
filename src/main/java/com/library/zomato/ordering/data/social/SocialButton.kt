package com.library.zomato.ordering.data.social

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A social action on a menu item: [type] is "like" or "share", [data] says how it looks and acts. */
data class SocialButton(
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("data")
    val data: SocialButtonData? = null
) : Serializable
