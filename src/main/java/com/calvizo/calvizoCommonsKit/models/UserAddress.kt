package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A saved delivery address of the user; id is -1 for an address that is not saved on the server.
 */
data class UserAddress(
    @Expose @SerializedName("id") val id: Int = -1,
    @Expose @SerializedName("location") val location: LocationDetails? = null,
    @Expose @SerializedName("label") val label: String? = null,
    @Expose @SerializedName("address") val address: String? = null,
    @Expose @SerializedName("city") val city: String? = null,
    @Expose @SerializedName("landmark") val landmark: String? = null,
    @Expose @SerializedName("postal_code") val postalCode: String? = null,
    /** The address as one line for headers; null when the server sends only the two lines below. */
    @Expose @SerializedName("display_address_line") val displayAddressLine: String? = null,
    @Expose @SerializedName("address_line_1") val addressLineFirst: String? = null,
    @Expose @SerializedName("address_line_2") val addressLineSecond: String? = null
) : Serializable
