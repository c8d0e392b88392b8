package com.library.zomato.ordering.location.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Answer of the share-address call: [sharingMsg] is the text (with its link) to share the address with. */
class AddressShareResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("sharing_msg") val sharingMsg: String? = null
) : Serializable
