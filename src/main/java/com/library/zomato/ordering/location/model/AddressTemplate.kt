package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The address form the server offers: several field templates, one of them selected. */
data class AddressTemplate(
    @SerializedName("selected_template_id") @Expose val selectedTemplateId: String? = null,
    @SerializedName("field_templates") @Expose val fieldTemplates: List<AddressFieldTemplate>? = null
) : Serializable
