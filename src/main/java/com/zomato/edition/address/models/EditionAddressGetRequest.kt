package com.zomato.edition.address.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Asks for the address page of the card flow for [addressType] ("home", ...). */
class EditionAddressGetRequest(
    @SerializedName("address_type") @Expose
    val addressType: String
) : Serializable
