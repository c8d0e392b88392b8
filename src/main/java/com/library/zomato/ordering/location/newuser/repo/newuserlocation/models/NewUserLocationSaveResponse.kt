package com.library.zomato.ordering.location.newuser.repo.newuserlocation.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.UserAddress
import java.io.Serializable

/** The answer to saving the new user's address: the saved address, or a "failed" status with a [message]. */
class NewUserLocationSaveResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("address") val userAddress: UserAddress? = null
) : Serializable
