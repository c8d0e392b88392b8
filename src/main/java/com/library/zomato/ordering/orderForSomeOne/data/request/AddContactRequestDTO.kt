package com.library.zomato.ordering.orderForSomeOne.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A contact the user adds so an order can be placed for them. */
data class AddContactRequestDTO(
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("phone") val phone: String? = null
) : Serializable
