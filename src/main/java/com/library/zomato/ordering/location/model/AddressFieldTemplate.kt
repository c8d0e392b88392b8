package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One layout of the address form, its fields in display order. */
data class AddressFieldTemplate(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("fields") @Expose val fields: List<AddressTemplateField>? = null
) : Serializable
