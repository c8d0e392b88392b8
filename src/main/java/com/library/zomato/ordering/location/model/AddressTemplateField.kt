package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One row of an address form: either a text field or the location tag chooser. */
data class AddressTemplateField(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("textfield") @Expose val textfield: AddressTextField? = null,
    @SerializedName("location_tag") @Expose val locationTag: LocationTag? = null
) : Serializable
