package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One bot option the user answered: the input given, the option's ids and its kind. */
data class Options(
    @SerializedName("action")
    @Expose
    val action: Any?,
    @SerializedName("id")
    @Expose
    val id: Long?,
    @SerializedName("type")
    @Expose
    val type: String?,
    @SerializedName("valueId")
    @Expose
    val valueId: String?
) : Serializable
