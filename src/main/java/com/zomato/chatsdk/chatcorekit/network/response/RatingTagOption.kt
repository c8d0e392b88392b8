package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A tag offered as an answer to a feedback question, and whether the user picked it. */
data class RatingTagOption(
    @SerializedName("id")
    @Expose
    val id: Int? = null,
    @SerializedName("tag")
    @Expose
    val tag: String? = null,
    @SerializedName("selected")
    @Expose
    var selected: Boolean = false
) : Serializable
