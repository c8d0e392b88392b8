package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The "save address as" chooser of the address form and its tag options. */
data class LocationTag(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("is_optional") @Expose val isOptional: Boolean? = null,
    @SerializedName("error_text") @Expose val errorText: TextData? = null,
    @SerializedName("options") @Expose val options: List<Tag>? = null
) : Serializable
