package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** How an item of a modifier group is drawn; [type] names its snippet. */
data class ModifierItemConfigData(
    @Expose
    @SerializedName("type")
    val type: String? = null
) : Serializable
